/*
 * Builds FollowingViewModel instances for Dagger from sixteen stored providers. They cover saved
 * state, user preferences, system utilities and app stage tracking, plus the feed, follow,
 * bookmark and story use cases and LoadBBookDetailUseCase. The constructor and create only keep
 * the providers. get() resolves all sixteen with one get() call each and hands the values
 * positionally to newInstance, which calls the view model constructor. No instance is kept, so
 * each get() yields a new FollowingViewModel, and newInstance also serves callers that already
 * hold every dependency.
 */
package com.dalvivo.modules.main.home.following;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.LoadFollowingFeedsUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
import com.dalvivo.usecases.feed.ShareFeedUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;
import com.dalvivo.usecases.feed.UnLikeFeedUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowingViewModel_Factory implements Factory<FollowingViewModel> {
  /**
   * Resolved on every get() like the others, so each new FollowingViewModel receives whatever this
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppStageChangeManager> appStageManagerProvider;

  /**
   * The use-case providers come in like/unlike, follow/unfollow and bookmark/unbookmark pairs. The
   * factory never relates the two halves; it only forwards each one to its own constructor
   * parameter by position.
   */
  private final Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider;

  private final Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider;

  private final Provider<ShareFeedUseCase> onShareFeedUseCaseProvider;

  private final Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider;

  /**
   * Sits eleventh, between the delete and bookmark providers. That position alone ties it to the
   * postSeenFeedUseCase parameter.
   */
  private final Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider;

  private final Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider;

  /**
   * The three loaders (user stories, LoadBBookDetailUseCase, following feeds) close the argument
   * list. A new dependency must take the same position in the fields, constructor, get, create and
   * newInstance as it has in FollowingViewModel's constructor.
   */
  private final Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider;

  private final Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider;

  private final Provider<LoadFollowingFeedsUseCase> onLoadFollowingFeedsUseCaseProvider;

  /**
   * Stores the sixteen providers unchanged and unvalidated. A null provider only fails when get()
   * calls it.
   */
  public FollowingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<AppStageChangeManager> appStageManagerProvider,
      Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider,
      Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider,
      Provider<ShareFeedUseCase> onShareFeedUseCaseProvider,
      Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider,
      Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider,
      Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider,
      Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider,
      Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider,
      Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider,
      Provider<LoadFollowingFeedsUseCase> onLoadFollowingFeedsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.appStageManagerProvider = appStageManagerProvider;
    this.onLikeFeedUseCaseProvider = onLikeFeedUseCaseProvider;
    this.unLikeFeedUseCaseProvider = unLikeFeedUseCaseProvider;
    this.onShareFeedUseCaseProvider = onShareFeedUseCaseProvider;
    this.onFollowMemberUseCaseProvider = onFollowMemberUseCaseProvider;
    this.unFollowMemberUseCaseProvider = unFollowMemberUseCaseProvider;
    this.onDeleteFeedUseCaseProvider = onDeleteFeedUseCaseProvider;
    this.postSeenFeedUseCaseProvider = postSeenFeedUseCaseProvider;
    this.onBookmarkFeedUseCaseProvider = onBookmarkFeedUseCaseProvider;
    this.unBookmarkFeedUseCaseProvider = unBookmarkFeedUseCaseProvider;
    this.onLoadUserStoriesUseCaseProvider = onLoadUserStoriesUseCaseProvider;
    this.onLoadBBookDetailUseCaseProvider = onLoadBBookDetailUseCaseProvider;
    this.onLoadFollowingFeedsUseCaseProvider = onLoadFollowingFeedsUseCaseProvider;
  }

  /**
   * Resolves providers in field order to match FollowingViewModel's parameter order. For example,
   * the fifth value, from onLikeFeedUseCaseProvider, lands in the fifth parameter,
   * onLikeFeedUseCase. If any provider throws, the exception propagates and no view model is
   * built.
   */
  @Override
  public FollowingViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), onLoadFollowingFeedsUseCaseProvider.get());
  }

  /**
   * Static twin of the constructor, with the identical sixteen-argument order.
   */
  public static FollowingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AppStageChangeManager> appStageManagerProvider,
      Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider,
      Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider,
      Provider<ShareFeedUseCase> onShareFeedUseCaseProvider,
      Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider,
      Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider,
      Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider,
      Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider,
      Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider,
      Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider,
      Provider<LoadFollowingFeedsUseCase> onLoadFollowingFeedsUseCaseProvider) {
    return new FollowingViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, onLoadFollowingFeedsUseCaseProvider);
  }

  /**
   * Direct constructor call with resolved values. No provider is touched, so this is the path for
   * building a FollowingViewModel without Dagger.
   */
  public static FollowingViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      SystemUtils systemUtils, AppStageChangeManager appStageManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase,
      LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase,
      LoadFollowingFeedsUseCase onLoadFollowingFeedsUseCase) {
    return new FollowingViewModel(savedStateHandle, userPref, systemUtils, appStageManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, onLoadFollowingFeedsUseCase);
  }
}

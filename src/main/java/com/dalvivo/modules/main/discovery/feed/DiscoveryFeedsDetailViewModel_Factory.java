/*
 * Creates DiscoveryFeedsDetailViewModel instances for Hilt from sixteen dependencies: saved state,
 * user preferences, system utilities, an app stage manager, and use cases for liking, sharing,
 * following, deleting, marking feeds seen, bookmarking, and loading stories, BBook detail and
 * feeds. Providers are held from construction and resolved only inside get(), which forwards the
 * results to newInstance. The fields, the constructor, create(), get() and newInstance all list
 * the dependencies in the same order. That order must match DiscoveryFeedsDetailViewModel's own
 * constructor.
 */
package com.dalvivo.modules.main.discovery.feed;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.LoadFeedUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
import com.dalvivo.usecases.feed.ShareFeedUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;
import com.dalvivo.usecases.feed.UnLikeFeedUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryFeedsDetailViewModel_Factory implements Factory<DiscoveryFeedsDetailViewModel> {
  /**
   * Resolved anew on each get(), so each ViewModel receives whatever handle the provider returns
   * for that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * UserPref and SystemUtils are plain collaborators rather than use cases. They sit second and
   * third in every parameter list in this class.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * The app stage manager is passed through unchanged and stays fourth in every parameter list in
   * this class.
   */
  private final Provider<AppStageChangeManager> appStageManagerProvider;

  /**
   * Like and unlike are separate use cases with separate providers. The follow/unfollow and
   * bookmark/unbookmark pairs below follow the same split, one provider per direction.
   */
  private final Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider;

  private final Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider;

  private final Provider<ShareFeedUseCase> onShareFeedUseCaseProvider;

  private final Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  /**
   * Delete and post-seen sit between the follow pair and the bookmark pair. Moving them in one
   * list but not the others breaks the match with the ViewModel constructor.
   */
  private final Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider;

  private final Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider;

  private final Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider;

  /**
   * The last three providers load user stories, BBook detail and feeds. They come last in every
   * parameter list here.
   */
  private final Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider;

  private final Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider;

  private final Provider<LoadFeedUseCase> onLoadFeedsUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies. A null provider is noticed only when get() runs.
   */
  public DiscoveryFeedsDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<LoadFeedUseCase> onLoadFeedsUseCaseProvider) {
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
    this.onLoadFeedsUseCaseProvider = onLoadFeedsUseCaseProvider;
  }

  @Override
  public DiscoveryFeedsDetailViewModel get() {
    // Calls get() on all sixteen providers, left to right in declaration order, before the
    // ViewModel constructor runs. If any provider throws, no ViewModel is built. Each parameter
    // has a different declared type, so a misordered argument fails to compile unless one of those
    // types is assignable to another.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), onLoadFeedsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same sixteen providers in the same order
   * and adds no checks.
   */
  public static DiscoveryFeedsDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<LoadFeedUseCase> onLoadFeedsUseCaseProvider) {
    return new DiscoveryFeedsDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, onLoadFeedsUseCaseProvider);
  }

  /**
   * Builds the ViewModel directly from ready instances, bypassing the providers, which makes it
   * usable where the dependencies are already at hand. Any change to
   * DiscoveryFeedsDetailViewModel's constructor must be mirrored here, in get(), and in the fields
   * and constructor above.
   */
  public static DiscoveryFeedsDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, SystemUtils systemUtils, AppStageChangeManager appStageManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase,
      LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase, LoadFeedUseCase onLoadFeedsUseCase) {
    return new DiscoveryFeedsDetailViewModel(savedStateHandle, userPref, systemUtils, appStageManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, onLoadFeedsUseCase);
  }
}

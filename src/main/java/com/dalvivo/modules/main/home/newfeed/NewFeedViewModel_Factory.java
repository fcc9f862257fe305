/*
 * A Dagger factory that builds NewFeedViewModel instances from sixteen providers, one for each
 * constructor argument. The constructor, or create, only stores the providers. get resolves all
 * sixteen in a fixed order and passes the results to newInstance, which calls the view model's
 * constructor. Nothing is cached: each get returns a new view model and asks every provider again.
 * Whether two view models share a dependency therefore depends only on how that dependency's
 * binding is scoped.
 */
package com.dalvivo.modules.main.home.newfeed;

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

public final class NewFeedViewModel_Factory implements Factory<NewFeedViewModel> {
  /**
   * The provider fields mirror NewFeedViewModel's constructor parameters one to one. Some names
   * carry an on prefix, but each provider is matched by type and position, not by name.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppStageChangeManager> appStageManagerProvider;

  private final Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider;

  private final Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider;

  private final Provider<ShareFeedUseCase> onShareFeedUseCaseProvider;

  private final Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider;

  private final Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider;

  private final Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider;

  private final Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider;

  private final Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider;

  private final Provider<LoadFeedUseCase> onLoadFeedUseCaseProvider;

  /**
   * Keeps the providers unresolved, so constructing the factory never builds any dependency. The
   * argument order must stay in step with create, which calls this constructor positionally.
   */
  public NewFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<LoadFeedUseCase> onLoadFeedUseCaseProvider) {
    // Plain assignments with no validation, so a null provider shows up as a NullPointerException
    // only when get() later calls it.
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
    this.onLoadFeedUseCaseProvider = onLoadFeedUseCaseProvider;
  }

  /**
   * Produces a fresh NewFeedViewModel on every call. Nothing here remembers an earlier instance,
   * so keeping one view model per screen is left to the caller. For example, two calls give two
   * distinct objects, and each call makes its own request to every provider.
   */
  @Override
  public NewFeedViewModel get() {
    // Arguments are evaluated left to right, so the providers run from savedStateHandle through
    // loadFeed. If one throws, the later ones are not called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), onLoadFeedUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same sixteen parameters in the same order.
   */
  public static NewFeedViewModel_Factory create(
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
      Provider<LoadFeedUseCase> onLoadFeedUseCaseProvider) {
    // Each call makes a new factory, because this factory holds providers. The key factory for
    // this view model holds no state and instead reuses one instance.
    return new NewFeedViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, onLoadFeedUseCaseProvider);
  }

  /**
   * Public and static, so code that already holds all sixteen dependencies can build the view
   * model without providers. It makes no checks and passes every argument, null included, to the
   * constructor in the order received.
   */
  public static NewFeedViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      SystemUtils systemUtils, AppStageChangeManager appStageChangeManager,
      LikeFeedUseCase likeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase shareFeedUseCase, FollowMemberUseCase followMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase deleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase bookMarkFeedUseCase,
      UnBookMarkFeedUseCase unBookMarkFeedUseCase,
      LoadUserStoriesUseCase loadUserStoriesUseCase,
      LoadBBookDetailUseCase loadBBookDetailUseCase, LoadFeedUseCase loadFeedUseCase) {
    return new NewFeedViewModel(savedStateHandle, userPref, systemUtils, appStageChangeManager, likeFeedUseCase, unLikeFeedUseCase, shareFeedUseCase, followMemberUseCase, unFollowMemberUseCase, deleteFeedUseCase, postSeenFeedUseCase, bookMarkFeedUseCase, unBookMarkFeedUseCase, loadUserStoriesUseCase, loadBBookDetailUseCase, loadFeedUseCase);
  }
}

/*
 * Builds FeedsDetailViewModel instances for the Dagger graph by holding one Provider for each
 * constructor dependency. The graph obtains a factory through create, then calls get whenever it
 * needs a view model. get pulls a value from each of the seventeen providers and passes them to
 * newInstance, which calls the constructor directly. newInstance can also be called on its own
 * when the caller already holds concrete dependencies. The providers are fixed after construction
 * and shared by every get call, and the factory keeps no other state.
 */
package com.dalvivo.modules.main.profile.feed.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.LoadFeedsByUserUseCase;
import com.dalvivo.usecases.feed.LoadFeedsOfMeUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
import com.dalvivo.usecases.feed.ShareFeedUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;
import com.dalvivo.usecases.feed.UnLikeFeedUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences compiler warnings about unchecked and raw generic use, casts and Kotlin internal
 * access, so code that uses this class builds without that noise; it has no effect at runtime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedsDetailViewModel_Factory implements Factory<FeedsDetailViewModel> {
  // Each Provider field is final and set once in the constructor. get asks it for a value on every
  // call, so whether a dependency is shared or new for each view model depends on that Provider's
  // own binding, not on this class.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppStageChangeManager> appStageManagerProvider;

  // The use-case providers follow the view model's constructor parameter order, and the
  // constructor, create, get and newInstance all keep that order; since every parameter type
  // differs, the compiler rejects any swapped argument.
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

  private final Provider<LoadFeedsOfMeUseCase> onLoadFeedsOfMeUseCaseProvider;

  private final Provider<LoadFeedsByUserUseCase> onLoadFeedsByUserUseCaseProvider;

  // Stores the providers without calling get on any of them, so no dependency is created until get
  // runs; nothing here rejects a null provider, and one would only surface as a
  // NullPointerException when get dereferences it.
  public FeedsDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<LoadFeedsOfMeUseCase> onLoadFeedsOfMeUseCaseProvider,
      Provider<LoadFeedsByUserUseCase> onLoadFeedsByUserUseCaseProvider) {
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
    this.onLoadFeedsOfMeUseCaseProvider = onLoadFeedsOfMeUseCaseProvider;
    this.onLoadFeedsByUserUseCaseProvider = onLoadFeedsByUserUseCaseProvider;
  }

  @Override
  public FeedsDetailViewModel get() {
    // Resolves every provider in declaration order, since Java evaluates arguments left to right,
    // then builds a new view model, so each call returns a distinct instance; if any provider
    // throws, the providers after it are not called and no view model is made.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), onLoadFeedsOfMeUseCaseProvider.get(), onLoadFeedsByUserUseCaseProvider.get());
  }

  // Static entry point used in place of the constructor; it adds no checks or caching, so two
  // calls give two separate factories that share the same providers.
  public static FeedsDetailViewModel_Factory create(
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
      Provider<LoadFeedsOfMeUseCase> onLoadFeedsOfMeUseCaseProvider,
      Provider<LoadFeedsByUserUseCase> onLoadFeedsByUserUseCaseProvider) {
    return new FeedsDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, onLoadFeedsOfMeUseCaseProvider, onLoadFeedsByUserUseCaseProvider);
  }

  // Calls the view-model constructor directly with dependencies that are already resolved; get
  // passes the SavedStateHandle first and the LoadFeedsByUserUseCase last, matching this parameter
  // list one to one.
  public static FeedsDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, SystemUtils systemUtils, AppStageChangeManager appStageManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase, LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase, LoadFeedsOfMeUseCase onLoadFeedsOfMeUseCase,
      LoadFeedsByUserUseCase onLoadFeedsByUserUseCase) {
    return new FeedsDetailViewModel(savedStateHandle, userPref, systemUtils, appStageManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, onLoadFeedsOfMeUseCase, onLoadFeedsByUserUseCase);
  }
}

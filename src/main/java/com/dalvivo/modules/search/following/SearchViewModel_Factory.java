/*
 * Builds SearchViewModel instances for Dagger from sixteen providers. Four supply session and
 * platform helpers: saved state, user preferences, system utilities and app stage tracking. The
 * rest supply use cases for liking, sharing, following, deleting, marking seen, bookmarking,
 * loading stories and details, and searching followed feeds. get() asks every provider for a value
 * and passes them in one fixed order to newInstance, which calls the constructor. create() only
 * bundles the providers into a factory, and nothing is resolved until get() runs.
 */
package com.dalvivo.modules.search.following;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
import com.dalvivo.usecases.feed.SearchFeedOfFollowUseCase;
import com.dalvivo.usecases.feed.ShareFeedUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;
import com.dalvivo.usecases.feed.UnLikeFeedUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The saved state handle is the first constructor argument, and it is fetched again on every
   * get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * User preference source, passed as the second argument.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * The field name drops "Change" from the type AppStageChangeManager, while the newInstance
   * parameter keeps it as appStageChangeManager, so search by type when renaming.
   */
  private final Provider<AppStageChangeManager> appStageManagerProvider;

  /**
   * The like and unlike use cases are separate providers passed as the fifth and sixth arguments.
   * Their types differ, so swapping them in a call fails to compile rather than silently crossing
   * behaviour.
   */
  private final Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider;

  private final Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider;

  private final Provider<ShareFeedUseCase> onShareFeedUseCaseProvider;

  /**
   * The follow and unfollow pair fills the seventh and eighth argument slots.
   */
  private final Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider;

  /**
   * The seen-marking use case sits between delete and bookmark in argument order. Keep that
   * position the same in the constructor, create(), get() and newInstance.
   */
  private final Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider;

  /**
   * The bookmark and unbookmark pair, passed as the twelfth and thirteenth arguments.
   */
  private final Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider;

  /**
   * The story loader and LoadBBookDetailUseCase follow as the fourteenth and fifteenth arguments.
   */
  private final Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider;

  private final Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider;

  /**
   * The last argument, and the only provider whose type names a search.
   */
  private final Provider<SearchFeedOfFollowUseCase> searchFeedOfFollowUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency.
   */
  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<SearchFeedOfFollowUseCase> searchFeedOfFollowUseCaseProvider) {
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
    this.searchFeedOfFollowUseCaseProvider = searchFeedOfFollowUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call resolves all sixteen providers in field order and builds a new SearchViewModel. If
    // any provider throws, the remaining providers are not asked and the constructor never runs.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), searchFeedOfFollowUseCaseProvider.get());
  }

  /**
   * This static entry only wraps the sixteen providers. Its parameter order must match the
   * constructor above exactly.
   */
  public static SearchViewModel_Factory create(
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
      Provider<SearchFeedOfFollowUseCase> searchFeedOfFollowUseCaseProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, searchFeedOfFollowUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved values, bypassing the providers.
   * Arguments are forwarded unchanged, so a new dependency has to be added to the field list,
   * constructor, get(), create() and this method together.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      SystemUtils systemUtils, AppStageChangeManager appStageChangeManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase, LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase,
      SearchFeedOfFollowUseCase searchFeedOfFollowUseCase) {
    return new SearchViewModel(savedStateHandle, userPref, systemUtils, appStageChangeManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, searchFeedOfFollowUseCase);
  }
}

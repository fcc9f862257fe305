/*
 * Builds a HomeSearchViewModel from 21 javax.inject providers: the session and system helpers, the
 * feed, follow, story and book actions, and the search history, suggestion and result use cases.
 * The constructor or create() only stores the providers. Each get() then pulls one value from
 * every provider and hands them all to newInstance(), which calls the view model constructor.
 * Because the parameter lists of the constructor, create(), newInstance() and the view model
 * constructor all follow one order, adding or removing a dependency means editing every one of
 * them and the matching field together.
 */
package com.dalvivo.modules.search.home;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.usecase.homepage.SearchUserUseCase;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
import com.dalvivo.usecases.feed.SearchFeedUseCase;
import com.dalvivo.usecases.feed.ShareFeedUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;
import com.dalvivo.usecases.feed.UnLikeFeedUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.search.GetHistoriesSearchUseCase;
import com.dalvivo.usecases.search.GetPopularKeywordsSuggestSearchUseCase;
import com.dalvivo.usecases.search.GetUsersSuggestSearchUseCase;
import com.dalvivo.usecases.search.StoreHistoriesSearchUseCase;
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchViewModel_Factory implements Factory<HomeSearchViewModel> {
  /**
   * Each field is a provider, not a resolved value, so nothing is created or looked up until get()
   * runs; whether a provider hands back a fresh object or a shared one depends on how that type is
   * bound elsewhere, not on this class.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppStageChangeManager> appStageManagerProvider;

  /**
   * The like, unlike, share, follow, unfollow, delete, seen and bookmark providers feed the
   * per-post actions the view model exposes; their order here mirrors the constructor parameters,
   * not any runtime priority.
   */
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

  private final Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider;

  private final Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider;

  private final Provider<GetUsersSuggestSearchUseCase> getUsersSuggestSearchUseCaseProvider;

  private final Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider;

  private final Provider<SearchFeedUseCase> searchFeedUseCaseProvider;

  private final Provider<SearchUserUseCase> searchUserUseCaseProvider;

  /**
   * Stores all 21 providers as given without calling any of them, so a provider that would fail or
   * is not yet ready causes no error here, only later on get(); no null checks are done, so a null
   * provider surfaces as a NullPointerException at get() time.
   */
  public HomeSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<GetUsersSuggestSearchUseCase> getUsersSuggestSearchUseCaseProvider,
      Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider,
      Provider<SearchFeedUseCase> searchFeedUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider) {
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
    this.getHistoriesSearchUseCaseProvider = getHistoriesSearchUseCaseProvider;
    this.storeHistoriesSearchUseCaseProvider = storeHistoriesSearchUseCaseProvider;
    this.getUsersSuggestSearchUseCaseProvider = getUsersSuggestSearchUseCaseProvider;
    this.getPopularKeywordsSuggestSearchUseCaseProvider = getPopularKeywordsSuggestSearchUseCaseProvider;
    this.searchFeedUseCaseProvider = searchFeedUseCaseProvider;
    this.searchUserUseCaseProvider = searchUserUseCaseProvider;
  }

  @Override
  public HomeSearchViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), getHistoriesSearchUseCaseProvider.get(), storeHistoriesSearchUseCaseProvider.get(), getUsersSuggestSearchUseCaseProvider.get(), getPopularKeywordsSuggestSearchUseCaseProvider.get(), searchFeedUseCaseProvider.get(), searchUserUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same 21 providers in the same
   * order and returning a new factory on each call; it does no caching, so two calls give two
   * independent factories.
   */
  public static HomeSearchViewModel_Factory create(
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
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<GetUsersSuggestSearchUseCase> getUsersSuggestSearchUseCaseProvider,
      Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider,
      Provider<SearchFeedUseCase> searchFeedUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider) {
    // Arguments are forwarded positionally, so this list must stay aligned with the constructor's
    // parameter order.
    return new HomeSearchViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, getHistoriesSearchUseCaseProvider, storeHistoriesSearchUseCaseProvider, getUsersSuggestSearchUseCaseProvider, getPopularKeywordsSuggestSearchUseCaseProvider, searchFeedUseCaseProvider, searchUserUseCaseProvider);
  }

  /**
   * Builds the view model directly from already-resolved values, skipping the providers entirely;
   * get() routes through here, and a caller that already holds every dependency can use it on its
   * own. All 21 parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than silently swapping dependencies.
   */
  public static HomeSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, SystemUtils systemUtils, AppStageChangeManager appStageManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase,
      LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase,
      GetHistoriesSearchUseCase getHistoriesSearchUseCase,
      StoreHistoriesSearchUseCase storeHistoriesSearchUseCase,
      GetUsersSuggestSearchUseCase getUsersSuggestSearchUseCase,
      GetPopularKeywordsSuggestSearchUseCase getPopularKeywordsSuggestSearchUseCase,
      SearchFeedUseCase searchFeedUseCase, SearchUserUseCase searchUserUseCase) {
    // Passes every value through unchanged and in order; any change to HomeSearchViewModel's
    // constructor signature breaks this line first, which is the cue to update the fields,
    // constructor, get(), create() and newInstance() together.
    return new HomeSearchViewModel(savedStateHandle, userPref, systemUtils, appStageManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, getHistoriesSearchUseCase, storeHistoriesSearchUseCase, getUsersSuggestSearchUseCase, getPopularKeywordsSuggestSearchUseCase, searchFeedUseCase, searchUserUseCase);
  }
}

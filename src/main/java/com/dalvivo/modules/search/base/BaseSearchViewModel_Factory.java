/*
 * Builds BaseSearchViewModel instances for Dagger from nineteen Provider fields, one for each
 * constructor parameter of the view model. The constructor and the static create method only store
 * these providers, so no dependency is resolved until get runs. Each get call pulls one value from
 * every provider, in the order the view-model constructor expects, and hands them to newInstance,
 * which invokes that constructor. The factory keeps no reference to any view model it returns, so
 * every get yields a new instance. Whether the dependencies behind it are shared is decided by
 * each Provider's own scoping.
 */
package com.dalvivo.modules.search.base;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LikeFeedUseCase;
import com.dalvivo.usecases.feed.PostSeenFeedUseCase;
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

public final class BaseSearchViewModel_Factory implements Factory<BaseSearchViewModel> {
  /**
   * All nineteen provider fields are final and written once in the constructor. Every parameter
   * type in the list differs, so passing a provider in the wrong position fails to compile instead
   * of silently routing one dependency into another's slot.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * User preferences, system utilities and the app stage manager are resolved in that order, right
   * after the SavedStateHandle. They match the second through fourth constructor parameters.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppStageChangeManager> appStageManagerProvider;

  /**
   * Several field names carry an on prefix that their types lack, such as
   * onLikeFeedUseCaseProvider. Only the type and position tie a provider to its constructor
   * parameter, so renaming a field changes nothing at runtime.
   */
  private final Provider<LikeFeedUseCase> onLikeFeedUseCaseProvider;

  private final Provider<UnLikeFeedUseCase> unLikeFeedUseCaseProvider;

  private final Provider<ShareFeedUseCase> onShareFeedUseCaseProvider;

  private final Provider<FollowMemberUseCase> onFollowMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<DeleteFeedUseCase> onDeleteFeedUseCaseProvider;

  /**
   * The seen and bookmark providers sit between delete and the story loader. Reordering the field
   * declarations is harmless, but reordering arguments in get or newInstance is not.
   */
  private final Provider<PostSeenFeedUseCase> postSeenFeedUseCaseProvider;

  private final Provider<BookMarkFeedUseCase> onBookmarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookmarkFeedUseCaseProvider;

  /**
   * The story and BBook loaders are resolved once per get, exactly like the feed actions above
   * them.
   */
  private final Provider<LoadUserStoriesUseCase> onLoadUserStoriesUseCaseProvider;

  private final Provider<LoadBBookDetailUseCase> onLoadBBookDetailUseCaseProvider;

  /**
   * The last four providers cover reading and storing search history and the two suggestion
   * sources. They fill the final four constructor parameters.
   */
  private final Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider;

  private final Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider;

  /**
   * Both suggestion providers are read after the history providers, so a failure while producing a
   * suggestion use case happens only after the history use cases were already obtained.
   */
  private final Provider<GetUsersSuggestSearchUseCase> getUsersSuggestSearchUseCaseProvider;

  private final Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider;

  /**
   * Stores each provider as given without calling it, so building the factory never creates a
   * dependency. A null provider is not rejected here; it surfaces as a NullPointerException only
   * when get dereferences it.
   */
  public BaseSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider) {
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
  }

  /**
   * Resolves all nineteen dependencies on every call, evaluated left to right as Java argument
   * order guarantees. If one provider throws, the view model is never constructed, although
   * providers earlier in the list have already produced their values. Calling get twice builds two
   * separate view models.
   */
  @Override
  public BaseSearchViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), appStageManagerProvider.get(), onLikeFeedUseCaseProvider.get(), unLikeFeedUseCaseProvider.get(), onShareFeedUseCaseProvider.get(), onFollowMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), onDeleteFeedUseCaseProvider.get(), postSeenFeedUseCaseProvider.get(), onBookmarkFeedUseCaseProvider.get(), unBookmarkFeedUseCaseProvider.get(), onLoadUserStoriesUseCaseProvider.get(), onLoadBBookDetailUseCaseProvider.get(), getHistoriesSearchUseCaseProvider.get(), storeHistoriesSearchUseCaseProvider.get(), getUsersSuggestSearchUseCaseProvider.get(), getPopularKeywordsSuggestSearchUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It validates nothing, caches nothing and returns a new
   * factory on each call.
   */
  public static BaseSearchViewModel_Factory create(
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
      Provider<GetPopularKeywordsSuggestSearchUseCase> getPopularKeywordsSuggestSearchUseCaseProvider) {
    return new BaseSearchViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, appStageManagerProvider, onLikeFeedUseCaseProvider, unLikeFeedUseCaseProvider, onShareFeedUseCaseProvider, onFollowMemberUseCaseProvider, unFollowMemberUseCaseProvider, onDeleteFeedUseCaseProvider, postSeenFeedUseCaseProvider, onBookmarkFeedUseCaseProvider, unBookmarkFeedUseCaseProvider, onLoadUserStoriesUseCaseProvider, onLoadBBookDetailUseCaseProvider, getHistoriesSearchUseCaseProvider, storeHistoriesSearchUseCaseProvider, getUsersSuggestSearchUseCaseProvider, getPopularKeywordsSuggestSearchUseCaseProvider);
  }

  /**
   * Forwards its nineteen arguments unchanged to the BaseSearchViewModel constructor and bypasses
   * every provider, so code that already holds concrete dependencies can build the view model
   * directly. Argument order must match the constructor's parameter list exactly.
   */
  public static BaseSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, SystemUtils systemUtils, AppStageChangeManager appStageManager,
      LikeFeedUseCase onLikeFeedUseCase, UnLikeFeedUseCase unLikeFeedUseCase,
      ShareFeedUseCase onShareFeedUseCase, FollowMemberUseCase onFollowMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, DeleteFeedUseCase onDeleteFeedUseCase,
      PostSeenFeedUseCase postSeenFeedUseCase, BookMarkFeedUseCase onBookmarkFeedUseCase,
      UnBookMarkFeedUseCase unBookmarkFeedUseCase, LoadUserStoriesUseCase onLoadUserStoriesUseCase,
      LoadBBookDetailUseCase onLoadBBookDetailUseCase,
      GetHistoriesSearchUseCase getHistoriesSearchUseCase,
      StoreHistoriesSearchUseCase storeHistoriesSearchUseCase,
      GetUsersSuggestSearchUseCase getUsersSuggestSearchUseCase,
      GetPopularKeywordsSuggestSearchUseCase getPopularKeywordsSuggestSearchUseCase) {
    return new BaseSearchViewModel(savedStateHandle, userPref, systemUtils, appStageManager, onLikeFeedUseCase, unLikeFeedUseCase, onShareFeedUseCase, onFollowMemberUseCase, unFollowMemberUseCase, onDeleteFeedUseCase, postSeenFeedUseCase, onBookmarkFeedUseCase, unBookmarkFeedUseCase, onLoadUserStoriesUseCase, onLoadBBookDetailUseCase, getHistoriesSearchUseCase, storeHistoriesSearchUseCase, getUsersSuggestSearchUseCase, getPopularKeywordsSuggestSearchUseCase);
  }
}

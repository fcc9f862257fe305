/*
 * Builds InputSearchProductViewModel objects for Dagger from twenty-one providers. The
 * constructor, and the static create() that wraps it, only store the providers, and nothing is
 * resolved until get() is called. Each get() call asks every provider for one value, in field
 * order, and hands the values to newInstance(), which calls the view model constructor with them
 * in the same order. No instance is kept here, so every get() yields a new view model. Whether its
 * dependencies are shared with earlier ones depends on how each provider is scoped, not on this
 * class.
 */
package com.dalvivo.ecommerce.module.search.input;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetTopSearchKeywordsUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageTopShopUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.search.DeleteHistorySearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetHistoriesSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetKeywordPopularSearchShopUseCase;
import com.dalvivo.ecommerce.usecase.search.GetKeywordPopularSearchSystemUseCase;
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetSellerSuggestSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetSuggestSearchKeywordUseCase;
import com.dalvivo.ecommerce.usecase.search.GetUserSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.RemoveHistoriesSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.StoreHistoriesSearchUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputSearchProductViewModel_Factory implements Factory<InputSearchProductViewModel> {
  /**
   * Supplies the first constructor argument, and whatever handle this provider returns at get()
   * time is what the new view model receives.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The user preference and the error utils are resolved again from their providers on each get();
   * a provider scoped to a single instance would hand back the same object every time.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * The two popular-search keyword providers hold different use case types and sit fourth and
   * fifth in every argument list here, so keep that order when adding or removing one.
   */
  private final Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider;

  private final Provider<GetKeywordPopularSearchShopUseCase> getKeywordPopularSearchShopUseCaseProvider;

  private final Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider;

  private final Provider<GetHomePageTopShopUseCase> getHomePageTopShopUseCaseProvider;

  private final Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider;

  /**
   * Holds a GetTrendingSearchUseCase provider under a name that says keyword. The name is reused
   * unchanged in the constructor, create() and newInstance(), and it is the ninth argument in
   * each.
   */
  private final Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider;

  /**
   * The remove, store and, further down, delete history use cases are three separate types with
   * their own providers, and each is resolved on its own on every get() call.
   */
  private final Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider;

  private final Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  private final Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider;

  private final Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider;

  private final Provider<GetTopSearchKeywordsUseCase> getTopSearchKeywordsUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  /**
   * The only dependency besides the handle, user preference and error utils that is not a use
   * case; it is passed as the eighteenth argument.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Seller suggestions are resolved as the nineteenth argument, just before the delete-history and
   * user-search use cases.
   */
  private final Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider;

  private final Provider<DeleteHistorySearchUseCase> deleteHistorySearchUseCaseProvider;

  /**
   * Last of the twenty-one providers. A new dependency added to the view model constructor needs a
   * field here plus a matching parameter, at the same position, in the constructor, create(),
   * get() and newInstance().
   */
  private final Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider;

  /**
   * Only stores references. A null provider is not rejected here and shows up later as a
   * NullPointerException when get() dereferences it.
   */
  public InputSearchProductViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider,
      Provider<GetKeywordPopularSearchShopUseCase> getKeywordPopularSearchShopUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider,
      Provider<GetHomePageTopShopUseCase> getHomePageTopShopUseCaseProvider,
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider,
      Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<GetTopSearchKeywordsUseCase> getTopSearchKeywordsUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider,
      Provider<DeleteHistorySearchUseCase> deleteHistorySearchUseCaseProvider,
      Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getKeywordPopularSearchSystemUseCaseProvider = getKeywordPopularSearchSystemUseCaseProvider;
    this.getKeywordPopularSearchShopUseCaseProvider = getKeywordPopularSearchShopUseCaseProvider;
    this.getKeywordSuggestSearchUseCaseProvider = getKeywordSuggestSearchUseCaseProvider;
    this.getHomePageTopShopUseCaseProvider = getHomePageTopShopUseCaseProvider;
    this.getHistoriesSearchUseCaseProvider = getHistoriesSearchUseCaseProvider;
    this.getTrendingKeywordSearchUseCaseProvider = getTrendingKeywordSearchUseCaseProvider;
    this.removeHistoriesSearchUseCaseProvider = removeHistoriesSearchUseCaseProvider;
    this.storeHistoriesSearchUseCaseProvider = storeHistoriesSearchUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
    this.getSuggestSearchKeywordUseCaseProvider = getSuggestSearchKeywordUseCaseProvider;
    this.getSeenProductsUseCaseProvider = getSeenProductsUseCaseProvider;
    this.getTopSearchKeywordsUseCaseProvider = getTopSearchKeywordsUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getSellerSuggestSearchUseCaseProvider = getSellerSuggestSearchUseCaseProvider;
    this.deleteHistorySearchUseCaseProvider = deleteHistorySearchUseCaseProvider;
    this.getUserSearchUseCaseProvider = getUserSearchUseCaseProvider;
  }

  /**
   * Meets Dagger's Factory contract, and the graph calls it whenever it needs a new
   * InputSearchProductViewModel.
   */
  @Override
  public InputSearchProductViewModel get() {
    // Calls the providers one after another in field order before anything is built, so if any of
    // them throws, no view model is created and the values already fetched in this call are
    // dropped. For example, calling get() twice produces two distinct view models, because
    // newInstance() always uses new.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getKeywordPopularSearchSystemUseCaseProvider.get(), getKeywordPopularSearchShopUseCaseProvider.get(), getKeywordSuggestSearchUseCaseProvider.get(), getHomePageTopShopUseCaseProvider.get(), getHistoriesSearchUseCaseProvider.get(), getTrendingKeywordSearchUseCaseProvider.get(), removeHistoriesSearchUseCaseProvider.get(), storeHistoriesSearchUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get(), getSuggestSearchKeywordUseCaseProvider.get(), getSeenProductsUseCaseProvider.get(), getTopSearchKeywordsUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getSellerSuggestSearchUseCaseProvider.get(), deleteHistorySearchUseCaseProvider.get(), getUserSearchUseCaseProvider.get());
  }

  /**
   * Static entry point equal to the constructor; every call returns a separate factory holding the
   * given providers.
   */
  public static InputSearchProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider,
      Provider<GetKeywordPopularSearchShopUseCase> getKeywordPopularSearchShopUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider,
      Provider<GetHomePageTopShopUseCase> getHomePageTopShopUseCaseProvider,
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider,
      Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<GetTopSearchKeywordsUseCase> getTopSearchKeywordsUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider,
      Provider<DeleteHistorySearchUseCase> deleteHistorySearchUseCaseProvider,
      Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider) {
    // Forwards the arguments unchanged and in the same positions, so each provider lands in the
    // field its parameter name matches.
    return new InputSearchProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getKeywordPopularSearchSystemUseCaseProvider, getKeywordPopularSearchShopUseCaseProvider, getKeywordSuggestSearchUseCaseProvider, getHomePageTopShopUseCaseProvider, getHistoriesSearchUseCaseProvider, getTrendingKeywordSearchUseCaseProvider, removeHistoriesSearchUseCaseProvider, storeHistoriesSearchUseCaseProvider, getCartCountUseCaseProvider, getHomePageBannerCategoriesUseCaseProvider, getSuggestSearchKeywordUseCaseProvider, getSeenProductsUseCaseProvider, getTopSearchKeywordsUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getSellerSuggestSearchUseCaseProvider, deleteHistorySearchUseCaseProvider, getUserSearchUseCaseProvider);
  }

  /**
   * Builds a view model from ready-made values with no providers involved. get() delegates here,
   * and callers that already hold every dependency can call it directly.
   */
  public static InputSearchProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetKeywordPopularSearchSystemUseCase getKeywordPopularSearchSystemUseCase,
      GetKeywordPopularSearchShopUseCase getKeywordPopularSearchShopUseCase,
      GetKeywordSuggestSearchUseCase getKeywordSuggestSearchUseCase,
      GetHomePageTopShopUseCase getHomePageTopShopUseCase,
      GetHistoriesSearchUseCase getHistoriesSearchUseCase,
      GetTrendingSearchUseCase getTrendingKeywordSearchUseCase,
      RemoveHistoriesSearchUseCase removeHistoriesSearchUseCase,
      StoreHistoriesSearchUseCase storeHistoriesSearchUseCase,
      GetCartCountUseCase getCartCountUseCase,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase,
      GetSuggestSearchKeywordUseCase getSuggestSearchKeywordUseCase,
      GetSeenProductsUseCase getSeenProductsUseCase,
      GetTopSearchKeywordsUseCase getTopSearchKeywordsUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetSellerSuggestSearchUseCase getSellerSuggestSearchUseCase,
      DeleteHistorySearchUseCase deleteHistorySearchUseCase,
      GetUserSearchUseCase getUserSearchUseCase) {
    // Argument order must follow the InputSearchProductViewModel constructor exactly, so this
    // method and that constructor have to change together.
    return new InputSearchProductViewModel(savedStateHandle, userPref, errorUtils, getKeywordPopularSearchSystemUseCase, getKeywordPopularSearchShopUseCase, getKeywordSuggestSearchUseCase, getHomePageTopShopUseCase, getHistoriesSearchUseCase, getTrendingKeywordSearchUseCase, removeHistoriesSearchUseCase, storeHistoriesSearchUseCase, getCartCountUseCase, getHomePageBannerCategoriesUseCase, getSuggestSearchKeywordUseCase, getSeenProductsUseCase, getTopSearchKeywordsUseCase, bookmarkProductUseCase, appManagerStateChangeObs, getSellerSuggestSearchUseCase, deleteHistorySearchUseCase, getUserSearchUseCase);
  }
}

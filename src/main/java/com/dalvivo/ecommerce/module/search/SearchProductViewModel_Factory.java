/*
 * Builds SearchProductViewModel instances for dependency injection from fifteen providers, one per
 * constructor parameter. The constructor and create only store the providers. Nothing is resolved
 * until get runs, which pulls one value from every provider and hands them to newInstance.
 * newInstance is the one place that calls the view model's constructor, so its parameter list has
 * to follow that constructor's order. The dependencies are a SavedStateHandle, user and language
 * preferences, error handling, an app state observer, and the search, suggestion, bookmark and
 * product use cases.
 */
package com.dalvivo.ecommerce.module.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestUseCase;
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetSellerSuggestSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetSuggestSearchKeywordUseCase;
import com.dalvivo.ecommerce.usecase.search.GetUserSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.SearchProductCountUseCase;
import com.dalvivo.ecommerce.usecase.search.SearchProductUseCase;
import com.dalvivo.ecommerce.usecase.search.SearchProductV2UseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchProductViewModel_Factory implements Factory<SearchProductViewModel> {
  // Each field holds a provider rather than a value. A dependency is looked up only when get
  // builds a view model, and the provider decides whether that value is shared or new.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SearchProductUseCase> searchProductUseCaseProvider;

  private final Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider;

  private final Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider;

  private final Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider;

  // The name starts with get, but the type is SearchProductCountUseCase. The type is what matters:
  // the view model receives it as its twelfth argument.
  private final Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider;

  private final Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider;

  private final Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider;

  private final Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider;

  // Only stores the providers and resolves no dependency. Building the factory costs nothing until
  // get is called.
  public SearchProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchProductUseCase> searchProductUseCaseProvider,
      Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider,
      Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider,
      Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider,
      Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchProductUseCaseProvider = searchProductUseCaseProvider;
    this.searchProductV2UseCaseProvider = searchProductV2UseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getSellerSuggestSearchUseCaseProvider = getSellerSuggestSearchUseCaseProvider;
    this.getUserSearchUseCaseProvider = getUserSearchUseCaseProvider;
    this.getSuggestSearchKeywordUseCaseProvider = getSuggestSearchKeywordUseCaseProvider;
    this.getSearchProductCountUseCaseProvider = getSearchProductCountUseCaseProvider;
    this.getHomePageGroupBuyProductUseCaseProvider = getHomePageGroupBuyProductUseCaseProvider;
    this.getPaginateProductSuggestUseCaseProvider = getPaginateProductSuggestUseCaseProvider;
    this.getKeywordSuggestSearchUseCaseProvider = getKeywordSuggestSearchUseCaseProvider;
  }

  @Override
  public SearchProductViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appLanguagePrefProvider.get(), errorUtilsProvider.get(), searchProductUseCaseProvider.get(), searchProductV2UseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getSellerSuggestSearchUseCaseProvider.get(), getUserSearchUseCaseProvider.get(), getSuggestSearchKeywordUseCaseProvider.get(), getSearchProductCountUseCaseProvider.get(), getHomePageGroupBuyProductUseCaseProvider.get(), getPaginateProductSuggestUseCaseProvider.get(), getKeywordSuggestSearchUseCaseProvider.get());
  }

  // Forwards its arguments unchanged to the constructor. All fifteen provider type arguments are
  // distinct, so passing one in the wrong slot fails to compile rather than silently miswiring a
  // dependency.
  public static SearchProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchProductUseCase> searchProductUseCaseProvider,
      Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetSellerSuggestSearchUseCase> getSellerSuggestSearchUseCaseProvider,
      Provider<GetUserSearchUseCase> getUserSearchUseCaseProvider,
      Provider<GetSuggestSearchKeywordUseCase> getSuggestSearchKeywordUseCaseProvider,
      Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider) {
    return new SearchProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, appLanguagePrefProvider, errorUtilsProvider, searchProductUseCaseProvider, searchProductV2UseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getSellerSuggestSearchUseCaseProvider, getUserSearchUseCaseProvider, getSuggestSearchKeywordUseCaseProvider, getSearchProductCountUseCaseProvider, getHomePageGroupBuyProductUseCaseProvider, getPaginateProductSuggestUseCaseProvider, getKeywordSuggestSearchUseCaseProvider);
  }

  // Lets a caller build the view model from ready values without providers. It adds no checks, so
  // a null argument reaches the view model constructor as is.
  public static SearchProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, LanguagePref appLanguagePref, ErrorUtils errorUtils,
      SearchProductUseCase searchProductUseCase, SearchProductV2UseCase searchProductV2UseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetSellerSuggestSearchUseCase getSellerSuggestSearchUseCase,
      GetUserSearchUseCase getUserSearchUseCase,
      GetSuggestSearchKeywordUseCase getSuggestSearchKeywordUseCase,
      SearchProductCountUseCase getSearchProductCountUseCase,
      GetHomePageGroupBuyProductUseCase getHomePageGroupBuyProductUseCase,
      GetPaginateProductSuggestUseCase getPaginateProductSuggestUseCase,
      GetKeywordSuggestSearchUseCase getKeywordSuggestSearchUseCase) {
    return new SearchProductViewModel(savedStateHandle, userPref, appLanguagePref, errorUtils, searchProductUseCase, searchProductV2UseCase, bookmarkProductUseCase, appManagerStateChangeObs, getSellerSuggestSearchUseCase, getUserSearchUseCase, getSuggestSearchKeywordUseCase, getSearchProductCountUseCase, getHomePageGroupBuyProductUseCase, getPaginateProductSuggestUseCase, getKeywordSuggestSearchUseCase);
  }
}

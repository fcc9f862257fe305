/*
 * Builds ProductSuggestViewModel instances: the constructor stores nine providers, and each get()
 * pulls one value from every provider, in constructor order, then passes them to newInstance,
 * which calls the view model constructor. create is a static shortcut for the constructor.
 * newInstance serves callers that already hold the dependencies and want no providers involved.
 */
package com.dalvivo.ecommerce.module.product.suggest;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSuggestViewModel_Factory implements Factory<ProductSuggestViewModel> {
  /**
   * Providers are only stored; nothing is resolved until get() runs, so constructing the factory
   * is cheap and cannot fail on a missing instance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider;

  /**
   * GetProductSuggestUseCase and GetPaginateProductSuggestUseCase are distinct types, so each has
   * its own provider and both reach the view model.
   */
  private final Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Comes from the homepage use case package rather than the product one, and is passed through
   * like the other dependencies.
   */
  private final Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public ProductSuggestViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductSuggestUseCaseProvider = getProductSuggestUseCaseProvider;
    this.getPaginateProductSuggestUseCaseProvider = getPaginateProductSuggestUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getHomePageGroupBuyProductUseCaseProvider = getHomePageGroupBuyProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  /**
   * Each call builds a fresh view model. The providers are asked left to right, so if one throws,
   * the later ones are never called and no view model is built. Whether view models share a
   * dependency depends on how each provider is bound.
   */
  @Override
  public ProductSuggestViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductSuggestUseCaseProvider.get(), getPaginateProductSuggestUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getHomePageGroupBuyProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Equivalent to the constructor; the argument order matches the field order.
   */
  public static ProductSuggestViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetPaginateProductSuggestUseCase> getPaginateProductSuggestUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ProductSuggestViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductSuggestUseCaseProvider, getPaginateProductSuggestUseCaseProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, getHomePageGroupBuyProductUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Passes the nine arguments straight to the view model constructor with no null checks. All
   * parameter types differ, so a wrong order would fail to compile.
   */
  public static ProductSuggestViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetProductSuggestUseCase getProductSuggestUseCase,
      GetPaginateProductSuggestUseCase getPaginateProductSuggestUseCase,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      GetHomePageGroupBuyProductUseCase getHomePageGroupBuyProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ProductSuggestViewModel(savedStateHandle, userPref, errorUtils, getProductSuggestUseCase, getPaginateProductSuggestUseCase, bookmarkProductUseCase, getCartCountUseCase, getHomePageGroupBuyProductUseCase, appManagerStateChangeObs);
  }
}

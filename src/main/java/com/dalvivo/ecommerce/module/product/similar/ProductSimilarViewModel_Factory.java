/*
 * Builds ProductSimilarViewModel instances for Dagger: the constructor stores seven providers, and
 * each get() pulls one value from every provider, in constructor order, then passes them to
 * newInstance, which calls the view model constructor. create is a static shortcut for the
 * constructor. newInstance serves callers that already hold the dependencies and need no
 * providers.
 */
package com.dalvivo.ecommerce.module.product.similar;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSimilarUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSimilarViewModel_Factory implements Factory<ProductSimilarViewModel> {
  /**
   * Providers are only stored here; no dependency is resolved until get() runs, so building the
   * factory does no lookups and cannot fail on a missing instance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public ProductSimilarViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductSimilarUseCaseProvider = getProductSimilarUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  /**
   * Each call builds a fresh view model. The providers are asked left to right, so if one throws,
   * the later ones are never called and no view model is built. Whether two view models share a
   * dependency depends on how that provider is bound.
   */
  @Override
  public ProductSimilarViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductSimilarUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Same as calling the constructor; the argument order matches the field order.
   */
  public static ProductSimilarViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ProductSimilarViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductSimilarUseCaseProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Passes the seven arguments straight to the view model constructor with no null checks. Every
   * parameter type differs, so a wrong argument order would not compile.
   */
  public static ProductSimilarViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetProductSimilarUseCase getProductSimilarUseCase,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ProductSimilarViewModel(savedStateHandle, userPref, errorUtils, getProductSimilarUseCase, bookmarkProductUseCase, getCartCountUseCase, appManagerStateChangeObs);
  }
}

/*
 * Builds ProductNewestViewModel instances as a Dagger Factory. The twelve providers passed at
 * construction are stored and only called inside get(), which pulls one value from each in turn
 * and hands them to newInstance. newInstance calls the ViewModel constructor directly, so code
 * that already holds the twelve objects can skip the providers. create and the constructor take
 * the same arguments in the same order, and that order must match the ViewModel constructor's
 * parameter list.
 */
package com.dalvivo.ecommerce.module.product.newest;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductFreeShipUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductNewestUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetBookmarkedProductUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductV2UseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so each get() is a fresh request rather than a cached value.
 */
public final class ProductNewestViewModel_Factory implements Factory<ProductNewestViewModel> {
  /**
   * Supplies the SavedStateHandle for the ViewModel; it is read at each get(), so each new
   * ViewModel receives whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider;

  private final Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider;

  /**
   * Among the twelve providers, several are use cases from different packages (homepage,
   * homepage.v2, cart, shop, product); each one is stored and called just like the rest.
   */
  private final Provider<GetInternationalProductV2UseCase> getInternationalProductV2UseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetShopProductUseCase> getShopProductUseCaseProvider;

  private final Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider;

  private final Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory stays cheap and
   * free of side effects.
   */
  public ProductNewestViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider,
      Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider,
      Provider<GetInternationalProductV2UseCase> getInternationalProductV2UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductNewestUseCaseProvider = getProductNewestUseCaseProvider;
    this.getProductFreeShipUseCaseProvider = getProductFreeShipUseCaseProvider;
    this.getInternationalProductV2UseCaseProvider = getInternationalProductV2UseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getShopProductUseCaseProvider = getShopProductUseCaseProvider;
    this.getSeenProductsUseCaseProvider = getSeenProductsUseCaseProvider;
    this.getBookmarkedProductUseCaseProvider = getBookmarkedProductUseCaseProvider;
  }

  /**
   * Calls every provider once, left to right, and builds a new ProductNewestViewModel from the
   * results; two calls give two ViewModels, and a provider that throws stops construction before
   * the constructor runs.
   */
  @Override
  public ProductNewestViewModel get() {
    // Arguments are passed in the exact order newInstance declares them; several share shape as
    // use cases, so reordering would only compile if the types still lined up and could otherwise
    // bind a value to the wrong parameter.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductNewestUseCaseProvider.get(), getProductFreeShipUseCaseProvider.get(), getInternationalProductV2UseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get(), getShopProductUseCaseProvider.get(), getSeenProductsUseCaseProvider.get(), getBookmarkedProductUseCaseProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor unchanged, keeping the twelve providers in
   * the same order.
   */
  public static ProductNewestViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider,
      Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider,
      Provider<GetInternationalProductV2UseCase> getInternationalProductV2UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider) {
    return new ProductNewestViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductNewestUseCaseProvider, getProductFreeShipUseCaseProvider, getInternationalProductV2UseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider, getShopProductUseCaseProvider, getSeenProductsUseCaseProvider, getBookmarkedProductUseCaseProvider);
  }

  /**
   * Creates the ViewModel from already-resolved values, with no provider calls and no null checks
   * on the arguments.
   */
  public static ProductNewestViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetProductNewestUseCase getProductNewestUseCase,
      GetProductFreeShipUseCase getProductFreeShipUseCase,
      GetInternationalProductV2UseCase getInternationalProductV2UseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, GetCartCountUseCase getCartCountUseCase,
      GetShopProductUseCase getShopProductUseCase,
      GetSeenProductsUseCase getSeenProductsUseCase,
      GetBookmarkedProductUseCase getBookmarkedProductUseCase) {
    return new ProductNewestViewModel(savedStateHandle, userPref, errorUtils, getProductNewestUseCase, getProductFreeShipUseCase, getInternationalProductV2UseCase, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase, getShopProductUseCase, getSeenProductsUseCase, getBookmarkedProductUseCase);
  }
}

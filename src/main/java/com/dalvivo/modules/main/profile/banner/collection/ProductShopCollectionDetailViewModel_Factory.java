/*
 * Builds ProductShopCollectionDetailViewModel instances for Dagger from twelve providers. These
 * cover the saved state handle and use cases for bookmarks, cart count, banner account products,
 * adding to cart, tracking and banner detail. They also cover preference, error, payment and
 * app-state objects. The constructor only stores the providers, and nothing is resolved until
 * get() runs. Each get() asks every provider once and hands the results to newInstance, so every
 * call yields a new view model. create() and newInstance() expose the same two steps as static
 * calls.
 */
package com.dalvivo.modules.main.profile.banner.collection;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductShopCollectionDetailViewModel_Factory implements Factory<ProductShopCollectionDetailViewModel> {
  /**
   * Yields the SavedStateHandle that the view model receives. It is read again on each get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider;

  /**
   * Stores references only; no provider is read here, so building the factory creates none of the
   * dependencies.
   */
  public ProductShopCollectionDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getProductBannerAccountUseCaseProvider = getProductBannerAccountUseCaseProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.getHomeBannerDetailUseCaseProvider = getHomeBannerDetailUseCaseProvider;
  }

  @Override
  public ProductShopCollectionDetailViewModel get() {
    // Java evaluates all twelve provider calls left to right before the constructor runs. If any
    // provider throws, no view model is created.
    return newInstance(savedStateHandleProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getProductBannerAccountUseCaseProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), paymentManagerProvider.get(), appManagerStateChangeObsProvider.get(), addProductToCartUseCaseProvider.get(), trackingProductUseCaseProvider.get(), getHomeBannerDetailUseCaseProvider.get());
  }

  /**
   * Wraps the given providers in a new factory on each call, with no caching between calls.
   */
  public static ProductShopCollectionDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider) {
    return new ProductShopCollectionDetailViewModel_Factory(savedStateHandleProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, getProductBannerAccountUseCaseProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, paymentManagerProvider, appManagerStateChangeObsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider, getHomeBannerDetailUseCaseProvider);
  }

  /**
   * Passes the resolved objects unchanged and in the same order to the view model constructor. The
   * order here must match that constructor's parameter list.
   */
  public static ProductShopCollectionDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      GetProductBannerAccountUseCase getProductBannerAccountUseCase, UserPref userPref,
      AppPref appPref, ErrorUtils errorUtils, PaymentManager paymentManager,
      AppManagerStateChangeObs appManagerStateChangeObs,
      AddProductToCartUseCase addProductToCartUseCase,
      TrackingProductUseCase trackingProductUseCase,
      GetHomeBannerDetailUseCase getHomeBannerDetailUseCase) {
    return new ProductShopCollectionDetailViewModel(savedStateHandle, bookmarkProductUseCase, getCartCountUseCase, getProductBannerAccountUseCase, userPref, appPref, errorUtils, paymentManager, appManagerStateChangeObs, addProductToCartUseCase, trackingProductUseCase, getHomeBannerDetailUseCase);
  }
}

/*
 * Builds HomeBannerProductViewModel instances for Dagger and holds one provider per constructor
 * argument. get() pulls a value from each of the eight providers and hands them, in the
 * constructor's parameter order, to newInstance, which calls the constructor. create wraps a set
 * of providers in a new factory. The factory stores only providers, so no dependency is resolved
 * until get() runs.
 */
package com.dalvivo.ecommerce.module.banner.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.banner.GetBannerDetailUseCase;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBannerProductViewModel_Factory implements Factory<HomeBannerProductViewModel> {
  /**
   * Supplies the screen's SavedStateHandle. Like every provider here, it is resolved afresh on
   * each get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * The three use-case providers (banner detail, add to cart, cart count) are kept in constructor
   * order next to the tracking one, and get() relies on that order.
   */
  private final Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  public HomeBannerProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getBannerDetailUseCaseProvider = getBannerDetailUseCaseProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
  }

  /**
   * Each call constructs a new HomeBannerProductViewModel. Whether its dependencies are shared
   * with earlier instances depends on how each provider is scoped, not on this class.
   */
  @Override
  public HomeBannerProductViewModel get() {
    // Arguments must line up with the parameter order of newInstance and of the ViewModel
    // constructor. A constructor change means updating the fields, both factory methods and this
    // call together.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), getBannerDetailUseCaseProvider.get(), addProductToCartUseCaseProvider.get(), getCartCountUseCaseProvider.get(), trackingProductUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It adds no checks, so a null provider
   * only fails later, when get() calls it.
   */
  public static HomeBannerProductViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    return new HomeBannerProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, getBannerDetailUseCaseProvider, addProductToCartUseCaseProvider, getCartCountUseCaseProvider, trackingProductUseCaseProvider);
  }

  /**
   * Constructs the ViewModel from values already resolved, without touching providers. It is the
   * one place that calls the constructor.
   */
  public static HomeBannerProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, AppPref appPref, ErrorUtils errorUtils,
      GetBannerDetailUseCase getBannerDetailUseCase,
      AddProductToCartUseCase addProductToCartUseCase, GetCartCountUseCase getCartCountUseCase,
      TrackingProductUseCase trackingProductUseCase) {
    return new HomeBannerProductViewModel(savedStateHandle, userPref, appPref, errorUtils, getBannerDetailUseCase, addProductToCartUseCase, getCartCountUseCase, trackingProductUseCase);
  }
}

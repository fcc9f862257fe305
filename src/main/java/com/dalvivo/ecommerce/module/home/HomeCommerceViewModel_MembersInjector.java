/*
 * Fills the injectable members of a home-commerce view model after it has been constructed. It
 * holds seven providers from construction, and each injectMembers call takes one value from each
 * provider. Every value is handed to a static setter on
 * BaseOrderEcommerceViewModel_MembersInjector, and this class declares no setter of its own. The
 * instance must already exist, so construction always comes before this call.
 */
package com.dalvivo.ecommerce.module.home;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseOrderEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCommerceViewModel_MembersInjector implements MembersInjector<HomeCommerceViewModel> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks for a new get().
   * Whether that returns a new or a shared object depends on how the binding is scoped.
   */
  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Only stores the providers. None of them is called until injectMembers runs.
   */
  public HomeCommerceViewModel_MembersInjector(Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * Same as the constructor. The seven parameter types all differ, so passing them in the wrong
   * order fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<HomeCommerceViewModel> create(
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new HomeCommerceViewModel_MembersInjector(appPrefProvider, errorUtilsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider, paymentManagerProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  @Override
  public void injectMembers(HomeCommerceViewModel instance) {
    // Each provider is called exactly once per invocation, in this fixed order. If a get() throws,
    // the members assigned before it stay set and the later ones stay unset.
    BaseOrderEcommerceViewModel_MembersInjector.injectAppPref(instance, appPrefProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAddProductToCartUseCase(instance, addProductToCartUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectTrackingProductUseCase(instance, trackingProductUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectPaymentManager(instance, paymentManagerProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
  }
}

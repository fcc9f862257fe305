/*
 * Writes seven dependencies into fields of an already built BaseOrderEcommerceViewModel. The
 * constructor stores one provider per field, and injectMembers asks each provider for a value and
 * passes it to the matching static inject method, which does a single field assignment.
 * BaseOrderEcommerceViewModel_Factory also calls those static methods directly after it constructs
 * the object, so both paths write the same fields in the same order.
 */
package com.dalvivo.ecommerce.module.base;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOrderEcommerceViewModel_MembersInjector implements MembersInjector<BaseOrderEcommerceViewModel> {
  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Providers are kept rather than values, so each injectMembers call can receive new objects when
   * the providers are unscoped.
   */
  public BaseOrderEcommerceViewModel_MembersInjector(Provider<AppPref> appPrefProvider,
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
   * Same as the constructor but typed as the MembersInjector interface, taking the providers in
   * the same order.
   */
  public static MembersInjector<BaseOrderEcommerceViewModel> create(
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new BaseOrderEcommerceViewModel_MembersInjector(appPrefProvider, errorUtilsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider, paymentManagerProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseOrderEcommerceViewModel instance) {
    // Assignments run top to bottom; if one provider's get throws, the fields after it are not
    // written and the instance is left partly injected.
    injectAppPref(instance, appPrefProvider.get());
    injectErrorUtils(instance, errorUtilsProvider.get());
    injectAddProductToCartUseCase(instance, addProductToCartUseCaseProvider.get());
    injectTrackingProductUseCase(instance, trackingProductUseCaseProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
  }

  /**
   * Each static setter below writes its argument as given, null included, and does nothing else;
   * the target field must be visible from this package for the assignment to compile.
   */
  public static void injectAppPref(BaseOrderEcommerceViewModel instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectErrorUtils(BaseOrderEcommerceViewModel instance, ErrorUtils errorUtils) {
    instance.errorUtils = errorUtils;
  }

  public static void injectAddProductToCartUseCase(BaseOrderEcommerceViewModel instance,
      AddProductToCartUseCase addProductToCartUseCase) {
    instance.addProductToCartUseCase = addProductToCartUseCase;
  }

  public static void injectTrackingProductUseCase(BaseOrderEcommerceViewModel instance,
      TrackingProductUseCase trackingProductUseCase) {
    instance.trackingProductUseCase = trackingProductUseCase;
  }

  /**
   * PaymentManager is written fifth, after the tracking use case and before the state observer,
   * which matches the factory's order.
   */
  public static void injectPaymentManager(BaseOrderEcommerceViewModel instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectAppManagerStateChangeObs(BaseOrderEcommerceViewModel instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }

  /**
   * Last in the order used by both injectMembers and the factory, so getCartCountUseCase is the
   * final field set on either path.
   */
  public static void injectGetCartCountUseCase(BaseOrderEcommerceViewModel instance,
      GetCartCountUseCase getCartCountUseCase) {
    instance.getCartCountUseCase = getCartCountUseCase;
  }
}

/*
 * Builds a BaseOrderEcommerceViewModel in two stages. newInstance passes the saved state handle
 * and user preference to the constructor, then get writes seven more dependencies into fields
 * through the static inject methods of BaseOrderEcommerceViewModel_MembersInjector. Every provider
 * is asked for a value on each get call, so each call yields a new view model with freshly fetched
 * dependencies. Because the field writes follow construction, code in the constructor cannot use
 * those seven dependencies.
 */
package com.dalvivo.ecommerce.module.base;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseOrderEcommerceViewModel_Factory implements Factory<BaseOrderEcommerceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Only stores the providers; nothing is requested from them here, so building the factory builds
   * no dependency.
   */
  public BaseOrderEcommerceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  @Override
  public BaseOrderEcommerceViewModel get() {
    // Constructor arguments come first: these two values must exist before the object does, while
    // the rest are assigned after it is built.
    BaseOrderEcommerceViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    // From here the fields are filled one at a time in a fixed order, so code running during
    // construction saw all seven as not yet injected.
    BaseOrderEcommerceViewModel_MembersInjector.injectAppPref(instance, appPrefProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAddProductToCartUseCase(instance, addProductToCartUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectTrackingProductUseCase(instance, trackingProductUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectPaymentManager(instance, paymentManagerProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    // Last field write; the instance returned below now holds all nine dependencies, two from the
    // constructor and seven from fields.
    BaseOrderEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static BaseOrderEcommerceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new BaseOrderEcommerceViewModel_Factory(savedStateHandleProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider, paymentManagerProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds the bare object with only the constructor arguments; a caller using this directly must
   * still run the inject methods itself, or the seven fields stay unset.
   */
  public static BaseOrderEcommerceViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new BaseOrderEcommerceViewModel(savedStateHandle, userPref);
  }
}

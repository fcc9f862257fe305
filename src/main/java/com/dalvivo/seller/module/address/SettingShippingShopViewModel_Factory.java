/*
 * Builds SettingShippingShopViewModel instances. It holds five providers: a SavedStateHandle,
 * ErrorUtils, a UserPref and two use cases, one that loads the default pickup address and one that
 * activates a shipping method. get() resolves each provider and passes the values to newInstance,
 * which calls the view model's constructor. create builds the factory from the same five
 * providers. newInstance lets a caller that already has the dependencies skip the providers.
 */
package com.dalvivo.seller.module.address;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.address.GetAddressPickupDefaultUseCase;
import com.dalvivo.seller.usecase.setting.ActiveShippingMethodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingShippingShopViewModel_Factory implements Factory<SettingShippingShopViewModel> {
  /**
   * The SavedStateHandle provider is read on every get(). Each view model therefore receives
   * whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider;

  private final Provider<ActiveShippingMethodUseCase> activeShippingMethodUseCaseProvider;

  public SettingShippingShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider,
      Provider<ActiveShippingMethodUseCase> activeShippingMethodUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getAddressPickupDefaultUseCaseProvider = getAddressPickupDefaultUseCaseProvider;
    this.activeShippingMethodUseCaseProvider = activeShippingMethodUseCaseProvider;
  }

  @Override
  public SettingShippingShopViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order. Reordering them
    // here without changing newInstance would pass values to the wrong parameters, and mismatched
    // types would fail to compile.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getAddressPickupDefaultUseCaseProvider.get(), activeShippingMethodUseCaseProvider.get());
  }

  public static SettingShippingShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider,
      Provider<ActiveShippingMethodUseCase> activeShippingMethodUseCaseProvider) {
    return new SettingShippingShopViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getAddressPickupDefaultUseCaseProvider, activeShippingMethodUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the view model constructor with no null checks. Unlike the
   * module-backed factories, a null dependency is not caught here.
   */
  public static SettingShippingShopViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref,
      GetAddressPickupDefaultUseCase getAddressPickupDefaultUseCase,
      ActiveShippingMethodUseCase activeShippingMethodUseCase) {
    return new SettingShippingShopViewModel(savedStateHandle, errorUtils, userPref, getAddressPickupDefaultUseCase, activeShippingMethodUseCase);
  }
}

/*
 * Supplies SelectionVoucherCheckoutViewModel objects through the Dagger Factory interface. It
 * resolves a SavedStateHandle and a UserPref from held providers and passes both to the
 * constructor. create builds the factory from providers, and get delegates to newInstance.
 */
package com.dalvivo.ecommerce.module.checkout.voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionVoucherCheckoutViewModel_Factory implements Factory<SelectionVoucherCheckoutViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  public SelectionVoucherCheckoutViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public SelectionVoucherCheckoutViewModel get() {
    // Providers are queried on each call rather than cached here, so each get() yields a new view
    // model built from whatever the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
  }

  public static SelectionVoucherCheckoutViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider) {
    return new SelectionVoucherCheckoutViewModel_Factory(savedStateHandleProvider, userPrefProvider);
  }

  public static SelectionVoucherCheckoutViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new SelectionVoucherCheckoutViewModel(savedStateHandle, userPref);
  }
}

/*
 * Builds ReasonReturnOrderViewModel instances for Dagger. The constructor and create only store
 * the three providers, so no dependency is resolved until get runs. Each get call resolves the
 * providers in order and passes the values to the ViewModel constructor through newInstance.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReasonReturnOrderViewModel_Factory implements Factory<ReasonReturnOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public ReasonReturnOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public ReasonReturnOrderViewModel get() {
    // Each call asks every provider again and returns a new ViewModel; nothing is cached here.
    // Java evaluates the arguments left to right, so if a provider throws, the ones after it are
    // never called.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get());
  }

  public static ReasonReturnOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new ReasonReturnOrderViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider);
  }

  /**
   * Static construction path for callers that already hold the three dependencies; get also goes
   * through it, so changes to construction belong here.
   */
  public static ReasonReturnOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils) {
    return new ReasonReturnOrderViewModel(savedStateHandle, userPref, errorUtils);
  }
}

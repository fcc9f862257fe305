/*
 * Creates ReasonRejectOrderViewModel instances. get fetches a SavedStateHandle from the stored
 * provider and passes it to newInstance, which calls the view model constructor with that handle
 * as its only argument.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReasonRejectOrderViewModel_Factory implements Factory<ReasonRejectOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReasonRejectOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReasonRejectOrderViewModel get() {
    // A handle is requested on every call, so each view model built here receives whatever the
    // provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ReasonRejectOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReasonRejectOrderViewModel_Factory(savedStateHandleProvider);
  }

  public static ReasonRejectOrderViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ReasonRejectOrderViewModel(savedStateHandle);
  }
}

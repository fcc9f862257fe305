/*
 * Builds an InputSearchProductViewModel for Dagger from a single SavedStateHandle provider. Each
 * get() resolves that provider and constructs a new view model through newInstance.
 */
package com.dalvivo.seller.module.product.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputSearchProductViewModel_Factory implements Factory<InputSearchProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InputSearchProductViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InputSearchProductViewModel get() {
    // The SavedStateHandle is fetched at request time, not when the factory is created.
    return newInstance(savedStateHandleProvider.get());
  }

  public static InputSearchProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InputSearchProductViewModel_Factory(savedStateHandleProvider);
  }

  public static InputSearchProductViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new InputSearchProductViewModel(savedStateHandle);
  }
}

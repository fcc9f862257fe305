/*
 * Builds CategoryOptionViewModel instances for Dagger. The constructor only stores a
 * SavedStateHandle provider. Each get call then pulls a handle from that provider and passes it to
 * newInstance, so every call returns a new view model.
 */
package com.dalvivo.seller.module.product.create.categoryoption;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryOptionViewModel_Factory implements Factory<CategoryOptionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CategoryOptionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CategoryOptionViewModel get() {
    // The handle is fetched only at call time, so building the factory does not need a
    // SavedStateHandle to exist yet.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CategoryOptionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CategoryOptionViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * This static path lets a caller that already holds a handle build the view model without a
   * factory instance.
   */
  public static CategoryOptionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CategoryOptionViewModel(savedStateHandle);
  }
}

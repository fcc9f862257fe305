/*
 * Builds SelectionProductVariationViewModel instances from a SavedStateHandle provider; get draws
 * a handle from the provider each time and hands it to newInstance, which can also be called
 * directly with a handle already in hand.
 */
package com.dalvivo.seller.module.groupbuy.variation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionProductVariationViewModel_Factory implements Factory<SelectionProductVariationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelectionProductVariationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelectionProductVariationViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static SelectionProductVariationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectionProductVariationViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * No checks are made here, so a null handle reaches the constructor unchanged.
   */
  public static SelectionProductVariationViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SelectionProductVariationViewModel(savedStateHandle);
  }
}

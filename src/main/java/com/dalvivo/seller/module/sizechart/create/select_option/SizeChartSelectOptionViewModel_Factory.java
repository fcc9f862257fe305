/*
 * Builds SizeChartSelectOptionViewModel instances as a Dagger Factory whose only dependency is a
 * SavedStateHandle provider. get() asks that provider for a handle and passes it to newInstance,
 * which calls the constructor. create() wraps a provider in a new factory, and every get() yields
 * a fresh view model.
 */
package com.dalvivo.seller.module.sizechart.create.select_option;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SizeChartSelectOptionViewModel_Factory implements Factory<SizeChartSelectOptionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SizeChartSelectOptionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SizeChartSelectOptionViewModel get() {
    // The provider is queried on every call, so whether two view models share a handle depends on
    // the provider's scoping, not on this factory.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SizeChartSelectOptionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SizeChartSelectOptionViewModel_Factory(savedStateHandleProvider);
  }

  public static SizeChartSelectOptionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SizeChartSelectOptionViewModel(savedStateHandle);
  }
}

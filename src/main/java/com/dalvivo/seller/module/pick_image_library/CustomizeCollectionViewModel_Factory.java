/*
 * Creates CustomizeCollectionViewModel instances from one Provider of SavedStateHandle. get() asks
 * the provider for a handle on each call and passes it to newInstance, which calls the
 * constructor. create wraps a provider in a new factory, and newInstance can be used directly when
 * a handle is already at hand.
 */
package com.dalvivo.seller.module.pick_image_library;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation"
})
public final class CustomizeCollectionViewModel_Factory implements Factory<CustomizeCollectionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CustomizeCollectionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomizeCollectionViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static CustomizeCollectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomizeCollectionViewModel_Factory(savedStateHandleProvider);
  }

  public static CustomizeCollectionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CustomizeCollectionViewModel(savedStateHandle);
  }
}

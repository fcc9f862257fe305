/*
 * Builds CustomizeCollectionViewModel objects on request. The factory keeps one SavedStateHandle
 * provider, and each get call pulls a handle from it and passes it to newInstance, so every call
 * yields a new view model.
 */
package com.dalvivo.modules.feed.create.camera;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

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

  /**
   * Lets callers that already hold a handle build the view model without going through the
   * provider.
   */
  public static CustomizeCollectionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CustomizeCollectionViewModel(savedStateHandle);
  }
}

/*
 * Creates AuthViewModel objects from a SavedStateHandle provider. create() and the constructor
 * only store the provider, so no handle is fetched until get() runs. get() then asks the provider
 * for a handle each time and passes it to newInstance, which calls the constructor.
 */
package com.dalvivo.authentication;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(savedStateHandleProvider);
  }

  public static AuthViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AuthViewModel(savedStateHandle);
  }
}

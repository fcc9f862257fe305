/*
 * Builds ProfileRatingViewModel instances for Dagger from a saved-state handle and the user
 * preferences. Each get() call reads one fresh value from each of the two providers and passes
 * them to newInstance, so every call returns a new view model. create only wraps the providers
 * into a factory. newInstance is the direct constructor path for callers that already hold the
 * values.
 */
package com.dalvivo.ecommerce.module.review_manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRatingViewModel_Factory implements Factory<ProfileRatingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProfileRatingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public ProfileRatingViewModel get() {
    // Providers are read in the constructor's parameter order: saved state first, then user
    // preferences.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
  }

  public static ProfileRatingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider) {
    return new ProfileRatingViewModel_Factory(savedStateHandleProvider, userPrefProvider);
  }

  public static ProfileRatingViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new ProfileRatingViewModel(savedStateHandle, userPref);
  }
}

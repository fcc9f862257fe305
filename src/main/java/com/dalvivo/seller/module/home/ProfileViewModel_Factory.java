/*
 * Creates ProfileViewModel instances from seven providers: a saved-state handle, error utilities,
 * user preferences, the UpdateUserProfileUseCase, UpdateAvatarProfileUseCase and
 * UpdateRedisCommerceUseCase use cases, and an app-state observer. Building the factory through
 * the constructor or create only stores the providers; get resolves all seven on each call, in
 * parameter order, and hands them to newInstance. newInstance can also be called directly with
 * ready-made arguments.
 */
package com.dalvivo.seller.module.home;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.UpdateAvatarProfileUseCase;
import com.dalvivo.authentication.usecase.user.UpdateUserProfileUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.setting.UpdateRedisCommerceUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Read once per get, like the other six providers, to supply the view model's saved state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<UpdateAvatarProfileUseCase> updateAvatarProfileUseCaseProvider;

  /**
   * Named updateRedisUseCaseProvider here but passed to newInstance as its
   * updateRedisCommerceUseCase parameter; the shared type is what links them.
   */
  private final Provider<UpdateRedisCommerceUseCase> updateRedisUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public ProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UpdateAvatarProfileUseCase> updateAvatarProfileUseCaseProvider,
      Provider<UpdateRedisCommerceUseCase> updateRedisUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.updateAvatarProfileUseCaseProvider = updateAvatarProfileUseCaseProvider;
    this.updateRedisUseCaseProvider = updateRedisUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call draws fresh values from all seven providers, so two view models share a
    // dependency only if its provider is scoped to return the same object.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), updateUserProfileUseCaseProvider.get(), updateAvatarProfileUseCaseProvider.get(), updateRedisUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing here is shared between callers.
   */
  public static ProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UpdateAvatarProfileUseCase> updateAvatarProfileUseCaseProvider,
      Provider<UpdateRedisCommerceUseCase> updateRedisUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ProfileViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, updateUserProfileUseCaseProvider, updateAvatarProfileUseCaseProvider, updateRedisUseCaseProvider, appManagerStateChangeObsProvider);
  }

  public static ProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, UpdateUserProfileUseCase updateUserProfileUseCase,
      UpdateAvatarProfileUseCase updateAvatarProfileUseCase,
      UpdateRedisCommerceUseCase updateRedisCommerceUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    // Makes no null checks of its own; arguments pass to the ProfileViewModel constructor in the
    // order received.
    return new ProfileViewModel(savedStateHandle, errorUtils, userPref, updateUserProfileUseCase, updateAvatarProfileUseCase, updateRedisCommerceUseCase, appManagerStateChangeObs);
  }
}

/*
 * Creates SettingProfileViewModel instances for Dagger. It keeps six providers: saved state, app
 * resources, SystemUtils, UserPref, a profile-update use case and UpdateRedisUseCase. get resolves
 * every provider in the constructor's parameter order and passes the values to newInstance, the
 * only caller of the view model's constructor. A new view model is built on each call, and nothing
 * is cached in this factory. create and the public constructor only store the providers, so
 * dependency lookups are deferred until get.
 */
package com.dalvivo.modules.settings.profile;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.user.UpdateRedisUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.user.UpdateUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingProfileViewModel_Factory implements Factory<SettingProfileViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<UpdateRedisUseCase> updateRedisUseCaseProvider;

  public SettingProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UpdateRedisUseCase> updateRedisUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.updateRedisUseCaseProvider = updateRedisUseCaseProvider;
  }

  @Override
  public SettingProfileViewModel get() {
    // All six providers are resolved on every call, even when the previous view model is still
    // alive. The UserPref passed here comes from this factory's own provider. It is the same
    // object as the fragment's injected UserPref only if the binding is scoped.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), systemUtilsProvider.get(), userPrefProvider.get(), updateUserProfileUseCaseProvider.get(), updateRedisUseCaseProvider.get());
  }

  public static SettingProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UpdateRedisUseCase> updateRedisUseCaseProvider) {
    // Stores the providers without resolving them.
    return new SettingProfileViewModel_Factory(savedStateHandleProvider, appResourcesProvider, systemUtilsProvider, userPrefProvider, updateUserProfileUseCaseProvider, updateRedisUseCaseProvider);
  }

  public static SettingProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, SystemUtils systemUtils, UserPref userPref,
      UpdateUserProfileUseCase updateUserProfileUseCase, UpdateRedisUseCase updateRedisUseCase) {
    // Argument order must follow the view model's constructor.
    return new SettingProfileViewModel(savedStateHandle, appResources, systemUtils, userPref, updateUserProfileUseCase, updateRedisUseCase);
  }
}

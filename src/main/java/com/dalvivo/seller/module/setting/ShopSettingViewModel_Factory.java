/*
 * Builds ShopSettingViewModel objects from six providers: saved state, error handling, user
 * preferences, and three shop use cases covering fetching the shop detail and updating settings
 * and country. The constructor and create only store the providers. get resolves all six anew on
 * each call and hands them to newInstance, so any sharing of dependencies between view models
 * comes from the providers' scoping.
 */
package com.dalvivo.seller.module.setting;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.setting.GetShopDetailUseCase;
import com.dalvivo.seller.usecase.setting.UpdateShopCountryUseCase;
import com.dalvivo.seller.usecase.setting.UpdateShopSettingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopSettingViewModel_Factory implements Factory<ShopSettingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetShopDetailUseCase> getShopDetailUseCaseProvider;

  private final Provider<UpdateShopSettingUseCase> updateShopSettingUseCaseProvider;

  private final Provider<UpdateShopCountryUseCase> updateShopCountryUseCaseProvider;

  /**
   * All six providers are kept unresolved, so building this factory never triggers construction of
   * a use case or UserPref.
   */
  public ShopSettingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetShopDetailUseCase> getShopDetailUseCaseProvider,
      Provider<UpdateShopSettingUseCase> updateShopSettingUseCaseProvider,
      Provider<UpdateShopCountryUseCase> updateShopCountryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getShopDetailUseCaseProvider = getShopDetailUseCaseProvider;
    this.updateShopSettingUseCaseProvider = updateShopSettingUseCaseProvider;
    this.updateShopCountryUseCaseProvider = updateShopCountryUseCaseProvider;
  }

  @Override
  public ShopSettingViewModel get() {
    // Arguments are resolved left to right in constructor order, starting with SavedStateHandle
    // and ending with UpdateShopCountryUseCase. A throwing provider aborts creation before any
    // later provider is asked.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getShopDetailUseCaseProvider.get(), updateShopSettingUseCaseProvider.get(), updateShopCountryUseCaseProvider.get());
  }

  public static ShopSettingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetShopDetailUseCase> getShopDetailUseCaseProvider,
      Provider<UpdateShopSettingUseCase> updateShopSettingUseCaseProvider,
      Provider<UpdateShopCountryUseCase> updateShopCountryUseCaseProvider) {
    // Each call makes a new factory, and none of the providers are resolved here.
    return new ShopSettingViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getShopDetailUseCaseProvider, updateShopSettingUseCaseProvider, updateShopCountryUseCaseProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the view model without providers.
   * Adding or reordering a constructor parameter means updating this signature, get, and the
   * fields together.
   */
  public static ShopSettingViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetShopDetailUseCase getShopDetailUseCase,
      UpdateShopSettingUseCase updateShopSettingUseCase,
      UpdateShopCountryUseCase updateShopCountryUseCase) {
    return new ShopSettingViewModel(savedStateHandle, errorUtils, userPref, getShopDetailUseCase, updateShopSettingUseCase, updateShopCountryUseCase);
  }
}

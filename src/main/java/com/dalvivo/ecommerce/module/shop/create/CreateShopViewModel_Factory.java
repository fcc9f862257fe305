/*
 * Builds CreateShopViewModel instances from six providers captured at construction. Each get call
 * asks every provider for a value, in the order of the ViewModel constructor's parameters, and
 * hands them to newInstance. newInstance is the only place here that calls that constructor.
 * create offers the same construction as the public constructor.
 */
package com.dalvivo.ecommerce.module.shop.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.publics.RegisterSellerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateShopViewModel_Factory implements Factory<CreateShopViewModel> {
  /**
   * Providers are stored rather than values, so each get can ask every provider again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RegisterSellerUseCase> registerSellerUseCaseProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  public CreateShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RegisterSellerUseCase> registerSellerUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.registerSellerUseCaseProvider = registerSellerUseCaseProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
  }

  @Override
  public CreateShopViewModel get() {
    // Creates a new ViewModel per call. Whether a dependency is shared depends on what its
    // provider returns, not on this factory.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), registerSellerUseCaseProvider.get(), getMyProfileUseCaseProvider.get());
  }

  /**
   * Static shortcut with the same parameter order as the public constructor.
   */
  public static CreateShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RegisterSellerUseCase> registerSellerUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    return new CreateShopViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, registerSellerUseCaseProvider, getMyProfileUseCaseProvider);
  }

  /**
   * Arguments pass straight through, so their order must match the CreateShopViewModel constructor
   * exactly. Adding a dependency means changing the fields, both constructors' argument lists, get
   * and this method together.
   */
  public static CreateShopViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      RegisterSellerUseCase registerSellerUseCase, GetMyProfileUseCase getMyProfileUseCase) {
    return new CreateShopViewModel(savedStateHandle, appResources, userPref, errorUtils, registerSellerUseCase, getMyProfileUseCase);
  }
}

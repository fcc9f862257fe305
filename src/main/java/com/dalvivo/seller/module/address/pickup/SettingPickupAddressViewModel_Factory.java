/*
 * Builds SettingPickupAddressViewModel instances as a Dagger Factory from four providers: saved
 * state, error helper, the address list use case and the address edit use case. The constructor or
 * create stores the providers. get resolves each provider once per call and hands the values to
 * newInstance, which calls the view model constructor. Because providers are read on every call,
 * each get yields a separate view model.
 */
package com.dalvivo.seller.module.address.pickup;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.address.EditAddressUseCase;
import com.dalvivo.seller.usecase.address.GetListAddressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so the cost of building dependencies falls on each
 * get call and not on factory creation.
 */
public final class SettingPickupAddressViewModel_Factory implements Factory<SettingPickupAddressViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListAddressUseCase> getListAddressUseCaseProvider;

  private final Provider<EditAddressUseCase> editAddressUseCaseProvider;

  public SettingPickupAddressViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListAddressUseCaseProvider = getListAddressUseCaseProvider;
    this.editAddressUseCaseProvider = editAddressUseCaseProvider;
  }

  @Override
  public SettingPickupAddressViewModel get() {
    // Arguments go in the same order as the view model constructor parameters; each provider's get
    // is called exactly once here.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getListAddressUseCaseProvider.get(), editAddressUseCaseProvider.get());
  }

  public static SettingPickupAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider) {
    // Returns a new factory on every call; there is no shared instance, unlike the key factory in
    // this package.
    return new SettingPickupAddressViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getListAddressUseCaseProvider, editAddressUseCaseProvider);
  }

  public static SettingPickupAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetListAddressUseCase getListAddressUseCase,
      EditAddressUseCase editAddressUseCase) {
    // Direct construction path for callers that already have the four dependencies.
    return new SettingPickupAddressViewModel(savedStateHandle, errorUtils, getListAddressUseCase, editAddressUseCase);
  }
}

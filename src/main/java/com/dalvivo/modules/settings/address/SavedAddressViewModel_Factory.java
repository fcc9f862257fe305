/*
 * Builds SavedAddressViewModel instances from four providers: SavedStateHandle, UserPref,
 * ErrorUtils and GetListAddressUseCase. The constructor and create only store the providers. On
 * each call, get() asks each provider for a value in order and passes the values to newInstance,
 * which calls the view model constructor, so each get() yields a new view model.
 */
package com.dalvivo.modules.settings.address;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.address.GetListAddressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedAddressViewModel_Factory implements Factory<SavedAddressViewModel> {
  /**
   * Field order mirrors the SavedAddressViewModel constructor's parameter order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListAddressUseCase> getListAddressUseCaseProvider;

  public SavedAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListAddressUseCaseProvider = getListAddressUseCaseProvider;
  }

  @Override
  public SavedAddressViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // queried and no view model is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getListAddressUseCaseProvider.get());
  }

  public static SavedAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider) {
    return new SavedAddressViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getListAddressUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready dependencies. Because the four parameter types all
   * differ, misordered arguments fail to compile.
   */
  public static SavedAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetListAddressUseCase getListAddressUseCase) {
    return new SavedAddressViewModel(savedStateHandle, userPref, errorUtils, getListAddressUseCase);
  }
}

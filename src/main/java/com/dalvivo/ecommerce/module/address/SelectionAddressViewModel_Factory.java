/*
 * Builds SelectionAddressViewModel instances for Dagger's Factory contract from five stored
 * providers. The constructor or create stores the providers, and each get call pulls one value
 * from every provider in constructor order. Those values go to newInstance, which calls the view
 * model constructor. No instance is cached, so every get call returns a new view model.
 */
package com.dalvivo.ecommerce.module.address;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.address.DeleteAddressUseCase;
import com.dalvivo.ecommerce.usecase.address.GetListAddressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelectionAddressViewModel_Factory implements Factory<SelectionAddressViewModel> {
  // Holding providers delays each lookup until get runs, instead of resolving dependencies when
  // the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListAddressUseCase> getListAddressUseCaseProvider;

  private final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  // Only stores the providers. None is called here, and null is not rejected.
  public SelectionAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListAddressUseCaseProvider = getListAddressUseCaseProvider;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
  }

  @Override
  public SelectionAddressViewModel get() {
    // Arguments are evaluated left to right. If one provider throws, the later providers are not
    // called and no view model is created.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getListAddressUseCaseProvider.get(), deleteAddressUseCaseProvider.get());
  }

  public static SelectionAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressUseCase> getListAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider) {
    return new SelectionAddressViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getListAddressUseCaseProvider, deleteAddressUseCaseProvider);
  }

  // Passes the arguments unchanged to the SelectionAddressViewModel constructor, which is useful
  // when the values are already at hand.
  public static SelectionAddressViewModel newInstance(SavedStateHandle handle, UserPref userPref,
      ErrorUtils errorUtils, GetListAddressUseCase getListAddressUseCase,
      DeleteAddressUseCase deleteAddressUseCase) {
    return new SelectionAddressViewModel(handle, userPref, errorUtils, getListAddressUseCase, deleteAddressUseCase);
  }
}

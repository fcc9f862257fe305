/*
 * Builds AddAddressViewModel instances for Dagger's Factory contract from nine providers, one for
 * each constructor argument. The constructor or the static create method stores the providers.
 * Each get call then asks every provider for a value and passes the values to newInstance, which
 * calls the view model constructor. Nothing is cached here, so every get call creates a new view
 * model. Whether the dependencies themselves are shared depends on how each Provider is bound. The
 * argument order in the constructor, create, get and newInstance must stay aligned with the
 * AddAddressViewModel constructor.
 */
package com.dalvivo.ecommerce.module.address;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.address.CreateAddressUseCase;
import com.dalvivo.ecommerce.usecase.address.DeleteAddressUseCase;
import com.dalvivo.ecommerce.usecase.address.EditAddressUseCase;
import com.dalvivo.ecommerce.usecase.address.GetAddressDataUseCase;
import com.dalvivo.ecommerce.usecase.address.GetDefaultAddressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddAddressViewModel_Factory implements Factory<AddAddressViewModel> {
  // Providers are stored instead of resolved values, so each dependency is looked up at each get
  // call, not when the factory is built.
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider;

  private final Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  private final Provider<EditAddressUseCase> editAddressUseCaseProvider;

  private final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  private final Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider;

  // Only stores the providers. None of them is called here, and none is checked for null.
  public AddAddressViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getAddressDataUseCaseProvider = getAddressDataUseCaseProvider;
    this.createAddressUseCaseProvider = createAddressUseCaseProvider;
    this.editAddressUseCaseProvider = editAddressUseCaseProvider;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
    this.getDefaultAddressUseCaseProvider = getDefaultAddressUseCaseProvider;
  }

  @Override
  public AddAddressViewModel get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the later
    // providers from being called and the view model is never built.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getAddressDataUseCaseProvider.get(), createAddressUseCaseProvider.get(), editAddressUseCaseProvider.get(), deleteAddressUseCaseProvider.get(), getDefaultAddressUseCaseProvider.get());
  }

  // Static equivalent of the constructor. It returns a new factory on every call, unlike the key
  // factories, which reuse one instance.
  public static AddAddressViewModel_Factory create(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<EditAddressUseCase> editAddressUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider) {
    return new AddAddressViewModel_Factory(appResourcesProvider, savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getAddressDataUseCaseProvider, createAddressUseCaseProvider, editAddressUseCaseProvider, deleteAddressUseCaseProvider, getDefaultAddressUseCaseProvider);
  }

  // Direct construction without providers. The arguments reach the AddAddressViewModel constructor
  // unchanged and in the same order, with no null checks here.
  public static AddAddressViewModel newInstance(AppResources appResources,
      SavedStateHandle handle, UserPref userPref, ErrorUtils errorUtils,
      GetAddressDataUseCase getAddressDataUseCase, CreateAddressUseCase createAddressUseCase,
      EditAddressUseCase editAddressUseCase, DeleteAddressUseCase deleteAddressUseCase,
      GetDefaultAddressUseCase getDefaultAddressUseCase) {
    return new AddAddressViewModel(appResources, handle, userPref, errorUtils, getAddressDataUseCase, createAddressUseCase, editAddressUseCase, deleteAddressUseCase, getDefaultAddressUseCase);
  }
}

/*
 * Builds ReturnOrderViewModel instances from five Providers: a saved-state handle, app resources,
 * user preferences, error utilities and a return-order use case. get resolves each Provider and
 * passes the values to newInstance, which calls the constructor in the same order. create is a
 * static shortcut for the constructor. Each get call resolves the Providers anew and returns a
 * fresh view model.
 */
package com.dalvivo.ecommerce.module.order.return_refund;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.order.CreateReturnOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReturnOrderViewModel_Factory implements Factory<ReturnOrderViewModel> {
  // Providers are kept unresolved until get, so building the factory does not build any
  // dependency.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<CreateReturnOrderUseCase> createReturnOrderUseCaseProvider;

  public ReturnOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateReturnOrderUseCase> createReturnOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.createReturnOrderUseCaseProvider = createReturnOrderUseCaseProvider;
  }

  @Override
  public ReturnOrderViewModel get() {
    // Argument order must match newInstance, and newInstance must match ReturnOrderViewModel's
    // constructor.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), createReturnOrderUseCaseProvider.get());
  }

  public static ReturnOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateReturnOrderUseCase> createReturnOrderUseCaseProvider) {
    return new ReturnOrderViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, createReturnOrderUseCaseProvider);
  }

  // Usable directly when all five dependencies are already at hand, bypassing the Providers.
  public static ReturnOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      CreateReturnOrderUseCase createReturnOrderUseCase) {
    return new ReturnOrderViewModel(savedStateHandle, appResources, userPref, errorUtils, createReturnOrderUseCase);
  }
}

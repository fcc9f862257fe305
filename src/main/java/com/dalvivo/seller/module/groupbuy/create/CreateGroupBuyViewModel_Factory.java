/*
 * Creates CreateGroupBuyViewModel objects for dependency injection from six stored javax.inject
 * providers. The constructor and create() only keep the providers, and nothing is resolved until
 * get(). get() asks every provider for a value and passes the six results to newInstance.
 * newInstance is the one place the view model constructor is called, and it can be used directly
 * by callers holding ready values.
 */
package com.dalvivo.seller.module.groupbuy.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.groupbuy.CreateShopGroupBuyUseCase;
import com.dalvivo.seller.usecase.groupbuy.GetShopGroupBuyDetailUseCase;
import com.dalvivo.seller.usecase.groupbuy.UpdateShopGroupBuyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateGroupBuyViewModel_Factory implements Factory<CreateGroupBuyViewModel> {
  // There is one provider for each view model constructor parameter; keeping providers instead of
  // values lets each get() call fetch fresh ones.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopGroupBuyDetailUseCase> getShopGroupBuyDetailUseCaseProvider;

  private final Provider<CreateShopGroupBuyUseCase> createShopGroupBuyUseCaseProvider;

  private final Provider<UpdateShopGroupBuyUseCase> updateShopGroupBuyUseCaseProvider;

  // Only assigns fields and calls no provider, so creating the factory cannot fail on a
  // dependency.
  public CreateGroupBuyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyDetailUseCase> getShopGroupBuyDetailUseCaseProvider,
      Provider<CreateShopGroupBuyUseCase> createShopGroupBuyUseCaseProvider,
      Provider<UpdateShopGroupBuyUseCase> updateShopGroupBuyUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopGroupBuyDetailUseCaseProvider = getShopGroupBuyDetailUseCaseProvider;
    this.createShopGroupBuyUseCaseProvider = createShopGroupBuyUseCaseProvider;
    this.updateShopGroupBuyUseCaseProvider = updateShopGroupBuyUseCaseProvider;
  }

  @Override
  public CreateGroupBuyViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in constructor order; an
    // exception from one skips the rest and builds no view model. Every get() call invokes all six
    // providers again.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getShopGroupBuyDetailUseCaseProvider.get(), createShopGroupBuyUseCaseProvider.get(), updateShopGroupBuyUseCaseProvider.get());
  }

  // Static equivalent of the constructor that returns a new factory on every call.
  public static CreateGroupBuyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyDetailUseCase> getShopGroupBuyDetailUseCaseProvider,
      Provider<CreateShopGroupBuyUseCase> createShopGroupBuyUseCaseProvider,
      Provider<UpdateShopGroupBuyUseCase> updateShopGroupBuyUseCaseProvider) {
    return new CreateGroupBuyViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getShopGroupBuyDetailUseCaseProvider, createShopGroupBuyUseCaseProvider, updateShopGroupBuyUseCaseProvider);
  }

  // Forwards its arguments unchanged with no null checks, so any null reaches the view model
  // constructor directly.
  public static CreateGroupBuyViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetShopGroupBuyDetailUseCase getShopGroupBuyDetailUseCase,
      CreateShopGroupBuyUseCase createShopGroupBuyUseCase,
      UpdateShopGroupBuyUseCase updateShopGroupBuyUseCase) {
    return new CreateGroupBuyViewModel(savedStateHandle, appResources, errorUtils, getShopGroupBuyDetailUseCase, createShopGroupBuyUseCase, updateShopGroupBuyUseCase);
  }
}

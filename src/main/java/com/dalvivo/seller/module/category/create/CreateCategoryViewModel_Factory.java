/*
 * Builds CreateCategoryViewModel instances for Dagger from seven Providers, one for each
 * constructor argument. The constructor or create() stores the Providers. Each get() call then
 * asks every Provider for a value, in constructor order, and passes the values to newInstance,
 * which calls the view model constructor. The Providers are queried again on every get(), so
 * whether two view models share a dependency depends on how each Provider is scoped, not on this
 * class. newInstance can also be called directly with ready values, skipping the Providers
 * entirely.
 */
package com.dalvivo.seller.module.category.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.category.CreateCategoryUseCase;
import com.dalvivo.seller.usecase.category.GetCategoryDetailUseCase;
import com.dalvivo.seller.usecase.category.UpdateCategoryUseCase;
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCategoryViewModel_Factory implements Factory<CreateCategoryViewModel> {
  /**
   * The Provider fields are final and set once, and only get() reads them, so the factory keeps no
   * reference to any view model it builds.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCategoryDetailUseCase> getCategoryDetailUseCaseProvider;

  private final Provider<CreateCategoryUseCase> createCategoryUseCaseProvider;

  private final Provider<UpdateCategoryUseCase> updateCategoryUseCaseProvider;

  private final Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider;

  public CreateCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCategoryDetailUseCase> getCategoryDetailUseCaseProvider,
      Provider<CreateCategoryUseCase> createCategoryUseCaseProvider,
      Provider<UpdateCategoryUseCase> updateCategoryUseCaseProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCategoryDetailUseCaseProvider = getCategoryDetailUseCaseProvider;
    this.createCategoryUseCaseProvider = createCategoryUseCaseProvider;
    this.updateCategoryUseCaseProvider = updateCategoryUseCaseProvider;
    this.getProductsValidUseCaseProvider = getProductsValidUseCaseProvider;
  }

  @Override
  public CreateCategoryViewModel get() {
    // Every call resolves all seven Providers afresh and reaches a new constructor call, so two
    // calls to get() return two distinct view models; argument order here must match the
    // constructor's parameter order exactly.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getCategoryDetailUseCaseProvider.get(), createCategoryUseCaseProvider.get(), updateCategoryUseCaseProvider.get(), getProductsValidUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven Providers in the same order, so
   * wiring code can build the factory without calling new.
   */
  public static CreateCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCategoryDetailUseCase> getCategoryDetailUseCaseProvider,
      Provider<CreateCategoryUseCase> createCategoryUseCaseProvider,
      Provider<UpdateCategoryUseCase> updateCategoryUseCaseProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    return new CreateCategoryViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getCategoryDetailUseCaseProvider, createCategoryUseCaseProvider, updateCategoryUseCaseProvider, getProductsValidUseCaseProvider);
  }

  public static CreateCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetCategoryDetailUseCase getCategoryDetailUseCase,
      CreateCategoryUseCase createCategoryUseCase,
      UpdateCategoryUseCase updateCategoryUseCase,
      GetProductsValidUseCase getProductsValidUseCase) {
    // No null checks are made here, so any null argument goes straight into the
    // CreateCategoryViewModel constructor.
    return new CreateCategoryViewModel(savedStateHandle, appResources, errorUtils, getCategoryDetailUseCase, createCategoryUseCase, updateCategoryUseCase, getProductsValidUseCase);
  }
}

/*
 * Creates CreateDiscountViewModel objects for dependency injection from seven stored javax.inject
 * providers. The constructor and create() only keep the providers, and nothing is resolved until
 * get(). get() asks every provider for a value and hands the seven results to newInstance.
 * newInstance is the one place the view model constructor is called, and callers that already hold
 * the values can use it directly.
 */
package com.dalvivo.seller.module.discount.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.module.discount.DiscountStageChangeObs;
import com.dalvivo.seller.usecase.discount.CreateDiscountUseCase;
import com.dalvivo.seller.usecase.discount.UpdateDiscountUseCase;
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateDiscountViewModel_Factory implements Factory<CreateDiscountViewModel> {
  // There is one provider for each view model constructor parameter; holding the provider rather
  // than its value lets each get() call fetch again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider;

  private final Provider<CreateDiscountUseCase> createDiscountUseCaseProvider;

  private final Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider;

  private final Provider<DiscountStageChangeObs> discountStageChangeObsProvider;

  // Only assigns fields and calls no provider, so building the factory cannot fail on a
  // dependency.
  public CreateDiscountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider,
      Provider<CreateDiscountUseCase> createDiscountUseCaseProvider,
      Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider,
      Provider<DiscountStageChangeObs> discountStageChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsValidUseCaseProvider = getProductsValidUseCaseProvider;
    this.createDiscountUseCaseProvider = createDiscountUseCaseProvider;
    this.updateDiscountUseCaseProvider = updateDiscountUseCaseProvider;
    this.discountStageChangeObsProvider = discountStageChangeObsProvider;
  }

  @Override
  public CreateDiscountViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in constructor order; if
    // one throws, the later ones are never called and no view model is built. Each call to get()
    // calls all seven providers again.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getProductsValidUseCaseProvider.get(), createDiscountUseCaseProvider.get(), updateDiscountUseCaseProvider.get(), discountStageChangeObsProvider.get());
  }

  // Static equivalent of the constructor that returns a new factory on each call rather than a
  // shared one.
  public static CreateDiscountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider,
      Provider<CreateDiscountUseCase> createDiscountUseCaseProvider,
      Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider,
      Provider<DiscountStageChangeObs> discountStageChangeObsProvider) {
    return new CreateDiscountViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getProductsValidUseCaseProvider, createDiscountUseCaseProvider, updateDiscountUseCaseProvider, discountStageChangeObsProvider);
  }

  // Passes its arguments through unchanged with no null checks, so a null here reaches the view
  // model constructor as it is.
  public static CreateDiscountViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetProductsValidUseCase getProductsValidUseCase,
      CreateDiscountUseCase createDiscountUseCase,
      UpdateDiscountUseCase updateDiscountUseCase,
      DiscountStageChangeObs discountStageChangeObs) {
    return new CreateDiscountViewModel(savedStateHandle, appResources, errorUtils, getProductsValidUseCase, createDiscountUseCase, updateDiscountUseCase, discountStageChangeObs);
  }
}

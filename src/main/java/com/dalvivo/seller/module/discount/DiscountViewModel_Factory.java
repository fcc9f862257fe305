/*
 * Builds DiscountViewModel instances for Dagger from seven Providers, one for each constructor
 * argument. The constructor or create() stores the Providers. Each get() call asks every Provider
 * for a value, in constructor order, and passes the values to newInstance, which calls the view
 * model constructor. The Providers are queried again on every get(), so whether view models share
 * a DiscountStageChangeObs or any other dependency depends on how that Provider is scoped.
 * newInstance can be called directly with ready values, skipping the Providers.
 */
package com.dalvivo.seller.module.discount;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.discount.DeleteDiscountUseCase;
import com.dalvivo.seller.usecase.discount.EndDiscountUseCase;
import com.dalvivo.seller.usecase.discount.GetDiscountByTypeUseCase;
import com.dalvivo.seller.usecase.discount.UpdateDiscountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountViewModel_Factory implements Factory<DiscountViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetDiscountByTypeUseCase> getDiscountByTypeUseCaseProvider;

  private final Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider;

  private final Provider<DeleteDiscountUseCase> deleteDiscountUseCaseProvider;

  private final Provider<EndDiscountUseCase> endDiscountUseCaseProvider;

  /**
   * Supplies the DiscountStageChangeObs passed as the last constructor argument; whether repeated
   * get() calls share one instance depends entirely on this Provider.
   */
  private final Provider<DiscountStageChangeObs> discountStageChangeObsProvider;

  public DiscountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetDiscountByTypeUseCase> getDiscountByTypeUseCaseProvider,
      Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider,
      Provider<DeleteDiscountUseCase> deleteDiscountUseCaseProvider,
      Provider<EndDiscountUseCase> endDiscountUseCaseProvider,
      Provider<DiscountStageChangeObs> discountStageChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getDiscountByTypeUseCaseProvider = getDiscountByTypeUseCaseProvider;
    this.updateDiscountUseCaseProvider = updateDiscountUseCaseProvider;
    this.deleteDiscountUseCaseProvider = deleteDiscountUseCaseProvider;
    this.endDiscountUseCaseProvider = endDiscountUseCaseProvider;
    this.discountStageChangeObsProvider = discountStageChangeObsProvider;
  }

  @Override
  public DiscountViewModel get() {
    // Each call resolves all seven Providers again and reaches a new constructor call, so repeated
    // calls return distinct view models; argument order must match the constructor's parameter
    // order exactly.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getDiscountByTypeUseCaseProvider.get(), updateDiscountUseCaseProvider.get(), deleteDiscountUseCaseProvider.get(), endDiscountUseCaseProvider.get(), discountStageChangeObsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven Providers in the same order, so
   * wiring code can build the factory without calling new.
   */
  public static DiscountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetDiscountByTypeUseCase> getDiscountByTypeUseCaseProvider,
      Provider<UpdateDiscountUseCase> updateDiscountUseCaseProvider,
      Provider<DeleteDiscountUseCase> deleteDiscountUseCaseProvider,
      Provider<EndDiscountUseCase> endDiscountUseCaseProvider,
      Provider<DiscountStageChangeObs> discountStageChangeObsProvider) {
    return new DiscountViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getDiscountByTypeUseCaseProvider, updateDiscountUseCaseProvider, deleteDiscountUseCaseProvider, endDiscountUseCaseProvider, discountStageChangeObsProvider);
  }

  public static DiscountViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetDiscountByTypeUseCase getDiscountByTypeUseCase,
      UpdateDiscountUseCase updateDiscountUseCase, DeleteDiscountUseCase deleteDiscountUseCase,
      EndDiscountUseCase endDiscountUseCase, DiscountStageChangeObs discountStageChangeObs) {
    // No null checks are made here, so any null argument goes straight into the DiscountViewModel
    // constructor.
    return new DiscountViewModel(savedStateHandle, errorUtils, getDiscountByTypeUseCase, updateDiscountUseCase, deleteDiscountUseCase, endDiscountUseCase, discountStageChangeObs);
  }
}

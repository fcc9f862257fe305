/*
 * Builds SelectionProductGroupBuyViewModel instances for Dagger. Three providers are stored at
 * construction. get() reads each one and forwards the values to newInstance, which invokes the
 * view model constructor. Wiring code obtains the factory through the static create method.
 */
package com.dalvivo.seller.module.groupbuy.selection;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.promotion.GetProductsCreateGroupBuyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionProductGroupBuyViewModel_Factory implements Factory<SelectionProductGroupBuyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsCreateGroupBuyUseCase> getProductsCreateGroupBuyUseCaseProvider;

  public SelectionProductGroupBuyViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsCreateGroupBuyUseCase> getProductsCreateGroupBuyUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsCreateGroupBuyUseCaseProvider = getProductsCreateGroupBuyUseCaseProvider;
  }

  @Override
  public SelectionProductGroupBuyViewModel get() {
    // Dependencies are fetched per call, not at construction, so each view model gets what its
    // providers yield at that moment. The order must match newInstance.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsCreateGroupBuyUseCaseProvider.get());
  }

  public static SelectionProductGroupBuyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsCreateGroupBuyUseCase> getProductsCreateGroupBuyUseCaseProvider) {
    return new SelectionProductGroupBuyViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsCreateGroupBuyUseCaseProvider);
  }

  /**
   * Lets callers that hold the three dependencies build the view model directly. The values are
   * passed through in order without checks.
   */
  public static SelectionProductGroupBuyViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductsCreateGroupBuyUseCase getProductsCreateGroupBuyUseCase) {
    return new SelectionProductGroupBuyViewModel(savedStateHandle, errorUtils, getProductsCreateGroupBuyUseCase);
  }
}

/*
 * Creates ProductOfCategoryViewModel instances for Dagger. get() draws a SavedStateHandle, an
 * ErrorUtils and a GetProductsByCategoryUseCase from the three providers and hands them to
 * newInstance, which calls the constructor. create() builds the factory from the providers.
 * newInstance also serves callers that already hold the three dependencies.
 */
package com.dalvivo.seller.module.home.category.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop.GetProductsByCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductOfCategoryViewModel_Factory implements Factory<ProductOfCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider;

  public ProductOfCategoryViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsByCategoryUseCaseProvider = getProductsByCategoryUseCaseProvider;
  }

  @Override
  public ProductOfCategoryViewModel get() {
    // Every call asks all three providers again, so separate ViewModels share a dependency only
    // when its binding returns the same object. The argument order must match newInstance.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsByCategoryUseCaseProvider.get());
  }

  public static ProductOfCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider) {
    return new ProductOfCategoryViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsByCategoryUseCaseProvider);
  }

  public static ProductOfCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductsByCategoryUseCase getProductsByCategoryUseCase) {
    // The parameters follow the constructor's order. Changing the constructor means updating the
    // provider fields, create and newInstance together.
    return new ProductOfCategoryViewModel(savedStateHandle, errorUtils, getProductsByCategoryUseCase);
  }
}

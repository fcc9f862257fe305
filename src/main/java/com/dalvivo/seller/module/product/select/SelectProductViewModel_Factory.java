/*
 * Builds SelectProductViewModel instances for injection. Every get() call resolves the three
 * stored providers and hands them, in constructor order, to newInstance, so each call returns a
 * new ViewModel and the factory caches nothing.
 */
package com.dalvivo.seller.module.product.select;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectProductViewModel_Factory implements Factory<SelectProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider;

  public SelectProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsValidUseCaseProvider = getProductsValidUseCaseProvider;
  }

  @Override
  public SelectProductViewModel get() {
    // The argument order must match newInstance: the saved state, then the error helper, then the
    // valid-products use case.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsValidUseCaseProvider.get());
  }

  // Static counterpart of the constructor; it builds a new factory on every call.
  public static SelectProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    return new SelectProductViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsValidUseCaseProvider);
  }

  // Constructs the ViewModel from dependencies already in hand, without going through any
  // Provider.
  public static SelectProductViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductsValidUseCase getProductsValidUseCase) {
    return new SelectProductViewModel(savedStateHandle, errorUtils, getProductsValidUseCase);
  }
}

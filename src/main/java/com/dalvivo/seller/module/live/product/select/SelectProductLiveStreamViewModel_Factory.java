/*
 * Builds SelectProductLiveStreamViewModel instances for Dagger from three providers: a
 * SavedStateHandle, an ErrorUtils and a GetProductsValidUseCase. The constructor or the static
 * create stores the providers and does not call them. Each get call resolves every provider and
 * passes the values, in constructor order, to newInstance.
 */
package com.dalvivo.seller.module.live.product.select;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectProductLiveStreamViewModel_Factory implements Factory<SelectProductLiveStreamViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider;

  public SelectProductLiveStreamViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsValidUseCaseProvider = getProductsValidUseCaseProvider;
  }

  @Override
  public SelectProductLiveStreamViewModel get() {
    // Resolves all three providers on every call. Whether the ViewModel shares dependencies with
    // other objects therefore depends on how each provider is scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsValidUseCaseProvider.get());
  }

  public static SelectProductLiveStreamViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsValidUseCase> getProductsValidUseCaseProvider) {
    return new SelectProductLiveStreamViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsValidUseCaseProvider);
  }

  /**
   * Path for callers that already hold the three values, and the path get uses. Its argument order
   * must match the ViewModel constructor.
   */
  public static SelectProductLiveStreamViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductsValidUseCase getProductsValidUseCase) {
    return new SelectProductLiveStreamViewModel(savedStateHandle, errorUtils, getProductsValidUseCase);
  }
}

/*
 * Dagger factory for SizeChartSelectViewModel, built from the saved-state handle, the error helper
 * and the shop size-chart fetch use case. Each get() reads all three providers in constructor
 * order and passes the values to newInstance, which calls the constructor. Nothing is cached, so
 * every call builds a new view model, and whether its dependencies are shared depends on each
 * provider's scope.
 */
package com.dalvivo.seller.module.sizechart.select;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.sizechart.GetShopSizeChartUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SizeChartSelectViewModel_Factory implements Factory<SizeChartSelectViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider;

  public SizeChartSelectViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopSizeChartUseCaseProvider = getShopSizeChartUseCaseProvider;
  }

  @Override
  public SizeChartSelectViewModel get() {
    // Argument order mirrors the constructor, so change both together if its parameters move. If a
    // provider throws, the exception reaches the caller and no view model is built.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getShopSizeChartUseCaseProvider.get());
  }

  // Static creator equivalent to the public constructor.
  public static SizeChartSelectViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider) {
    return new SizeChartSelectViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getShopSizeChartUseCaseProvider);
  }

  // Builds the view model directly from ready values, bypassing the providers.
  public static SizeChartSelectViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetShopSizeChartUseCase getShopSizeChartUseCase) {
    return new SizeChartSelectViewModel(savedStateHandle, errorUtils, getShopSizeChartUseCase);
  }
}

/*
 * Builds DetailSizeChartViewModel instances: get() requests one value from each of the three
 * stored providers and passes them to newInstance, which calls the view model constructor. create
 * wraps the constructor. newInstance serves callers that already hold the dependencies.
 */
package com.dalvivo.ecommerce.module.product.size_chart;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.ecommerce.usecase.product.GetProductSizeChartDetailUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailSizeChartViewModel_Factory implements Factory<DetailSizeChartViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Holds the GetProductSizeChartDetailUseCase provider, whose value becomes the view model's
   * second constructor argument.
   */
  private final Provider<GetProductSizeChartDetailUseCase> getSizeChartPreviewUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public DetailSizeChartViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProductSizeChartDetailUseCase> getSizeChartPreviewUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSizeChartPreviewUseCaseProvider = getSizeChartPreviewUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public DetailSizeChartViewModel get() {
    // A new view model is built on each call. The providers are asked in parameter order, so if
    // one throws, the rest are never called.
    return newInstance(savedStateHandleProvider.get(), getSizeChartPreviewUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  public static DetailSizeChartViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProductSizeChartDetailUseCase> getSizeChartPreviewUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new DetailSizeChartViewModel_Factory(savedStateHandleProvider, getSizeChartPreviewUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * No checks here; the three arguments reach the constructor unchanged, and their distinct types
   * make a swapped order a compile error.
   */
  public static DetailSizeChartViewModel newInstance(SavedStateHandle savedStateHandle,
      GetProductSizeChartDetailUseCase getSizeChartPreviewUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new DetailSizeChartViewModel(savedStateHandle, getSizeChartPreviewUseCase, appManagerStateChangeObs);
  }
}

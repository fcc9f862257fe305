/*
 * Builds BuyerListOfLiveStreamingViewModel instances for Dagger: get pulls a value from each of
 * three providers and hands them to newInstance, which calls the constructor in the order
 * SavedStateHandle, ErrorUtils, GetListStreamByViewerUseCase. create only wraps the providers, so
 * nothing is resolved until get runs.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.livestream.GetListStreamByViewerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyerListOfLiveStreamingViewModel_Factory implements Factory<BuyerListOfLiveStreamingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListStreamByViewerUseCase> getListStreamByViewerUseCaseProvider;

  public BuyerListOfLiveStreamingViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListStreamByViewerUseCase> getListStreamByViewerUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListStreamByViewerUseCaseProvider = getListStreamByViewerUseCaseProvider;
  }

  @Override
  public BuyerListOfLiveStreamingViewModel get() {
    // Each call resolves the providers anew, so two get calls yield two separate view models,
    // while whether the dependencies are shared depends on their own scope.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getListStreamByViewerUseCaseProvider.get());
  }

  public static BuyerListOfLiveStreamingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListStreamByViewerUseCase> getListStreamByViewerUseCaseProvider) {
    return new BuyerListOfLiveStreamingViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getListStreamByViewerUseCaseProvider);
  }

  /**
   * Static path that builds the view model from dependencies the caller already holds, with no
   * providers involved.
   */
  public static BuyerListOfLiveStreamingViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetListStreamByViewerUseCase getListStreamByViewerUseCase) {
    return new BuyerListOfLiveStreamingViewModel(savedStateHandle, errorUtils, getListStreamByViewerUseCase);
  }
}

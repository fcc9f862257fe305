/*
 * Dagger factory that builds a ManagerSizeChartViewModel from five inputs: the saved-state handle,
 * the error helper, the seller-manager state observer, and the fetch and delete size-chart use
 * cases. The constructor and create only store the providers. Each get() asks every provider for
 * its current value in constructor order and hands the values to newInstance, which calls the view
 * model's constructor. Nothing is cached between calls, so each get() yields a new view model, and
 * whether its dependencies are shared depends on each provider's scope.
 */
package com.dalvivo.seller.module.sizechart.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.share.SellerManagerStateChangeObs;
import com.dalvivo.seller.usecase.sizechart.DeleteSizeChartUseCase;
import com.dalvivo.seller.usecase.sizechart.GetShopSizeChartUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagerSizeChartViewModel_Factory implements Factory<ManagerSizeChartViewModel> {
  // Providers are held rather than their values, so nothing is resolved until get() runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider;

  private final Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider;

  private final Provider<DeleteSizeChartUseCase> deleteSizeChartUseCaseProvider;

  public ManagerSizeChartViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider,
      Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider,
      Provider<DeleteSizeChartUseCase> deleteSizeChartUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.sellerManagerStateChangeObsProvider = sellerManagerStateChangeObsProvider;
    this.getShopSizeChartUseCaseProvider = getShopSizeChartUseCaseProvider;
    this.deleteSizeChartUseCaseProvider = deleteSizeChartUseCaseProvider;
  }

  @Override
  public ManagerSizeChartViewModel get() {
    // Argument order mirrors newInstance and the view model's constructor, so a change to the
    // constructor's parameters needs the same change here. Arguments are evaluated left to right,
    // and if any provider throws, no view model is built and the exception reaches the caller.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), sellerManagerStateChangeObsProvider.get(), getShopSizeChartUseCaseProvider.get(), deleteSizeChartUseCaseProvider.get());
  }

  // Static creator equivalent to the public constructor, taking the same five providers in the
  // same order.
  public static ManagerSizeChartViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider,
      Provider<GetShopSizeChartUseCase> getShopSizeChartUseCaseProvider,
      Provider<DeleteSizeChartUseCase> deleteSizeChartUseCaseProvider) {
    return new ManagerSizeChartViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, sellerManagerStateChangeObsProvider, getShopSizeChartUseCaseProvider, deleteSizeChartUseCaseProvider);
  }

  // Builds the view model from values the caller already holds, without going through any
  // provider.
  public static ManagerSizeChartViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, SellerManagerStateChangeObs sellerManagerStateChangeObs,
      GetShopSizeChartUseCase getShopSizeChartUseCase,
      DeleteSizeChartUseCase deleteSizeChartUseCase) {
    return new ManagerSizeChartViewModel(savedStateHandle, errorUtils, sellerManagerStateChangeObs, getShopSizeChartUseCase, deleteSizeChartUseCase);
  }
}

/*
 * Builds FullProductRankViewModel instances for Dagger. The constructor stores three providers.
 * get pulls one value from each provider in a fixed order and passes them to newInstance, which
 * calls the view model's constructor directly. create is the static way to wrap the providers,
 * while newInstance lets a caller that already holds the three dependencies skip the providers
 * entirely.
 */
package com.dalvivo.seller.module.statistics.product_rank;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop_statistics.GetProductRankingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullProductRankViewModel_Factory implements Factory<FullProductRankViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider;

  public FullProductRankViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductRankingUseCaseProvider = getProductRankingUseCaseProvider;
  }

  @Override
  public FullProductRankViewModel get() {
    // Every call asks each provider again, so whether the dependencies are shared or fresh depends
    // on how those providers are scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductRankingUseCaseProvider.get());
  }

  public static FullProductRankViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider) {
    return new FullProductRankViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductRankingUseCaseProvider);
  }

  /**
   * The argument order must match the view model's constructor, so a change there needs the same
   * change here and in get.
   */
  public static FullProductRankViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductRankingUseCase getProductRankingUseCase) {
    return new FullProductRankViewModel(savedStateHandle, errorUtils, getProductRankingUseCase);
  }
}

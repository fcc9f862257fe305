/*
 * Builds PromotionsViewModel instances for Dagger from three providers: saved state, error
 * utilities and the use case that fetches promotions by filter. The providers are stored at
 * construction and only called inside get. get takes one value from each provider in parameter
 * order and passes them to newInstance, which invokes the view model constructor.
 */
package com.dalvivo.seller.module.promotion.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.promotion.GetPromotionByFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionsViewModel_Factory implements Factory<PromotionsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetPromotionByFilterUseCase> getPromotionByFilterUseCaseProvider;

  public PromotionsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetPromotionByFilterUseCase> getPromotionByFilterUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getPromotionByFilterUseCaseProvider = getPromotionByFilterUseCaseProvider;
  }

  /**
   * Every call creates a new view model, since newInstance always calls the constructor.
   */
  @Override
  public PromotionsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getPromotionByFilterUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor. No provider is called until get.
   */
  public static PromotionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetPromotionByFilterUseCase> getPromotionByFilterUseCaseProvider) {
    return new PromotionsViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getPromotionByFilterUseCaseProvider);
  }

  /**
   * Usable without the factory when the three dependencies are already resolved, and the parameter
   * order mirrors the view model constructor.
   */
  public static PromotionsViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetPromotionByFilterUseCase getPromotionByFilterUseCase) {
    return new PromotionsViewModel(savedStateHandle, errorUtils, getPromotionByFilterUseCase);
  }
}

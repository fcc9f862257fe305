/*
 * Builds SelectionProductCreatePromotionViewModel instances for Dagger from three providers: saved
 * state, error utilities and the use case that loads products for creating a promotion.
 * Construction and create only keep the providers. Each get call asks each provider for one value
 * in parameter order and passes them to newInstance, which calls the view model constructor
 * directly. newInstance can also be called alone when the dependencies are already available.
 */
package com.dalvivo.seller.module.promotion.selection;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.promotion.GetProductsCreatePromotionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionProductCreatePromotionViewModel_Factory implements Factory<SelectionProductCreatePromotionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsCreatePromotionUseCase> getProductsCreatePromotionUseCaseProvider;

  public SelectionProductCreatePromotionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsCreatePromotionUseCase> getProductsCreatePromotionUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsCreatePromotionUseCaseProvider = getProductsCreatePromotionUseCaseProvider;
  }

  /**
   * No instance is cached, so each call yields a distinct view model. Whether the dependencies are
   * shared is decided by each provider's scoping.
   */
  @Override
  public SelectionProductCreatePromotionViewModel get() {
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsCreatePromotionUseCaseProvider.get());
  }

  /**
   * Behaves like the constructor, and the providers stay unused until get.
   */
  public static SelectionProductCreatePromotionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsCreatePromotionUseCase> getProductsCreatePromotionUseCaseProvider) {
    return new SelectionProductCreatePromotionViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsCreatePromotionUseCaseProvider);
  }

  /**
   * The parameters are forwarded unchanged, so their order must match the view model constructor.
   */
  public static SelectionProductCreatePromotionViewModel newInstance(
      SavedStateHandle savedStateHandle, ErrorUtils errorUtils,
      GetProductsCreatePromotionUseCase getProductsCreatePromotionUseCase) {
    return new SelectionProductCreatePromotionViewModel(savedStateHandle, errorUtils, getProductsCreatePromotionUseCase);
  }
}

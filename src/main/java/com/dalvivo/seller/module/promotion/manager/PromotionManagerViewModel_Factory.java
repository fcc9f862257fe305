/*
 * Builds PromotionManagerViewModel instances for Dagger from four providers: saved state, error
 * utilities, and the end-promotion and delete-promotion use cases. The constructor and create only
 * store the providers and never call them. Each get call takes one value from each provider, in
 * constructor-parameter order, and hands them to newInstance, which calls the view model
 * constructor directly. newInstance can also be called on its own when the four arguments are
 * already at hand.
 */
package com.dalvivo.seller.module.promotion.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.promotion.DeletePromotionUseCase;
import com.dalvivo.seller.usecase.promotion.EndPromotionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionManagerViewModel_Factory implements Factory<PromotionManagerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<EndPromotionUseCase> endPromotionUseCaseProvider;

  private final Provider<DeletePromotionUseCase> deletePromotionUseCaseProvider;

  public PromotionManagerViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<EndPromotionUseCase> endPromotionUseCaseProvider,
      Provider<DeletePromotionUseCase> deletePromotionUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.endPromotionUseCaseProvider = endPromotionUseCaseProvider;
    this.deletePromotionUseCaseProvider = deletePromotionUseCaseProvider;
  }

  /**
   * Nothing is cached here, so two get calls build two separate view models. Whether the
   * dependencies inside them are shared depends on how each provider is scoped.
   */
  @Override
  public PromotionManagerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), endPromotionUseCaseProvider.get(), deletePromotionUseCaseProvider.get());
  }

  /**
   * Works the same as calling the constructor. The providers are held, not invoked, until get
   * runs.
   */
  public static PromotionManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<EndPromotionUseCase> endPromotionUseCaseProvider,
      Provider<DeletePromotionUseCase> deletePromotionUseCaseProvider) {
    return new PromotionManagerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, endPromotionUseCaseProvider, deletePromotionUseCaseProvider);
  }

  /**
   * The argument order must match the PromotionManagerViewModel constructor, because the values
   * are passed straight through.
   */
  public static PromotionManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, EndPromotionUseCase endPromotionUseCase,
      DeletePromotionUseCase deletePromotionUseCase) {
    return new PromotionManagerViewModel(savedStateHandle, errorUtils, endPromotionUseCase, deletePromotionUseCase);
  }
}

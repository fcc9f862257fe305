/*
 * Builds ViewReviewOrderViewModel objects from three providers. create and the constructor only
 * store the providers, and nothing is resolved until get runs. get asks every provider again on
 * each call and passes the SavedStateHandle, ErrorUtils and GetFeedbackByOrderUseCase to
 * newInstance in the order the constructor expects. Whether two view models share a dependency
 * therefore depends on how each provider is scoped, not on this factory.
 */
package com.dalvivo.seller.module.review.view;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.feedback.GetFeedbackByOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewReviewOrderViewModel_Factory implements Factory<ViewReviewOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider;

  public ViewReviewOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getFeedbackByOrderUseCaseProvider = getFeedbackByOrderUseCaseProvider;
  }

  @Override
  public ViewReviewOrderViewModel get() {
    // Java evaluates the arguments left to right, so the SavedStateHandle is fetched first. If any
    // provider throws, no view model is constructed.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getFeedbackByOrderUseCaseProvider.get());
  }

  public static ViewReviewOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider) {
    return new ViewReviewOrderViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getFeedbackByOrderUseCaseProvider);
  }

  /**
   * Callers that already hold all three dependencies can use this and bypass the providers. The
   * parameter order must match the view model's constructor.
   */
  public static ViewReviewOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetFeedbackByOrderUseCase getFeedbackByOrderUseCase) {
    return new ViewReviewOrderViewModel(savedStateHandle, errorUtils, getFeedbackByOrderUseCase);
  }
}

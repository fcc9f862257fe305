/*
 * Supplies SellerReportFeedbackViewModel to Dagger from four Providers. The constructor stores
 * them. Each get() call reads every Provider once and hands the values to newInstance, which calls
 * the view model constructor. create is a static equivalent of the constructor. newInstance lets
 * callers that already hold the four dependencies skip the Providers entirely. The factory keeps
 * only the Providers, so each get() returns a separate view model.
 */
package com.dalvivo.seller.module.review.shop.report_feedback;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.feedback.GetReportFeedbackReasonUseCase;
import com.dalvivo.seller.usecase.feedback.SellerReportFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SellerReportFeedbackViewModel_Factory implements Factory<SellerReportFeedbackViewModel> {
  // The fields follow the view model's constructor parameter order. The report use case comes
  // before the reason use case, and get() and newInstance keep that order.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SellerReportFeedbackUseCase> sellerReportFeedbackUseCaseProvider;

  private final Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider;

  public SellerReportFeedbackViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerReportFeedbackUseCase> sellerReportFeedbackUseCaseProvider,
      Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider) {
    // The Providers are stored unchecked. A null Provider shows up only when get() is called.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.sellerReportFeedbackUseCaseProvider = sellerReportFeedbackUseCaseProvider;
    this.getReportFeedbackReasonUseCaseProvider = getReportFeedbackReasonUseCaseProvider;
  }

  @Override
  public SellerReportFeedbackViewModel get() {
    // If any Provider throws, construction stops there and the exception propagates to the caller.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), sellerReportFeedbackUseCaseProvider.get(), getReportFeedbackReasonUseCaseProvider.get());
  }

  public static SellerReportFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerReportFeedbackUseCase> sellerReportFeedbackUseCaseProvider,
      Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider) {
    // Builds a new factory on each call and caches no instance.
    return new SellerReportFeedbackViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, sellerReportFeedbackUseCaseProvider, getReportFeedbackReasonUseCaseProvider);
  }

  public static SellerReportFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, SellerReportFeedbackUseCase sellerReportFeedbackUseCase,
      GetReportFeedbackReasonUseCase getReportFeedbackReasonUseCase) {
    // The arguments are passed through unchanged, with no null checks.
    return new SellerReportFeedbackViewModel(savedStateHandle, errorUtils, sellerReportFeedbackUseCase, getReportFeedbackReasonUseCase);
  }
}

/*
 * Builds ReportFeedbackViewModel instances for Dagger from four Providers: a SavedStateHandle,
 * ErrorUtils, and the use cases for reporting feedback and for fetching report reasons. get draws
 * a value from every provider on each call and hands them to newInstance, which calls the view
 * model constructor in the same argument order. create is the static entry point that wraps the
 * providers into a factory.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetReportFeedbackReasonUseCase;
import com.dalvivo.ecommerce.usecase.feedback.ReportFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportFeedbackViewModel_Factory implements Factory<ReportFeedbackViewModel> {
  /**
   * Holds a provider rather than a handle, so each view model built here can receive its own
   * SavedStateHandle.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<ReportFeedbackUseCase> reportFeedbackUseCaseProvider;

  private final Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider;

  public ReportFeedbackViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ReportFeedbackUseCase> reportFeedbackUseCaseProvider,
      Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.reportFeedbackUseCaseProvider = reportFeedbackUseCaseProvider;
    this.getReportFeedbackReasonUseCaseProvider = getReportFeedbackReasonUseCaseProvider;
  }

  @Override
  public ReportFeedbackViewModel get() {
    // Every call resolves all four providers again and builds a new view model; nothing is cached
    // in this factory.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), reportFeedbackUseCaseProvider.get(), getReportFeedbackReasonUseCaseProvider.get());
  }

  public static ReportFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<ReportFeedbackUseCase> reportFeedbackUseCaseProvider,
      Provider<GetReportFeedbackReasonUseCase> getReportFeedbackReasonUseCaseProvider) {
    return new ReportFeedbackViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, reportFeedbackUseCaseProvider, getReportFeedbackReasonUseCaseProvider);
  }

  /**
   * The argument order must match ReportFeedbackViewModel's constructor, so changing that
   * constructor means updating both this method and get.
   */
  public static ReportFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, ReportFeedbackUseCase reportFeedbackUseCase,
      GetReportFeedbackReasonUseCase getReportFeedbackReasonUseCase) {
    return new ReportFeedbackViewModel(savedStateHandle, errorUtils, reportFeedbackUseCase, getReportFeedbackReasonUseCase);
  }
}

/*
 * Supplies GetReportFeedbackReasonUseCase objects through Dagger's Factory interface from one
 * FeedbackRepository provider. get() resolves the provider on each call and passes the result to
 * newInstance, so repeated calls give distinct use case objects.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.seller.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReportFeedbackReasonUseCase_Factory implements Factory<GetReportFeedbackReasonUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetReportFeedbackReasonUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetReportFeedbackReasonUseCase get() {
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetReportFeedbackReasonUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetReportFeedbackReasonUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without going through
   * the provider.
   */
  public static GetReportFeedbackReasonUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetReportFeedbackReasonUseCase(feedbackRepository);
  }
}

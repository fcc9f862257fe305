/*
 * Gives Dagger GetReportFeedbackReasonUseCase instances, each wrapping the FeedbackRepository
 * obtained from the one provider passed in at construction.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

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
    // Queries the provider on every call and builds a new use case, so this class caches neither
    // the repository nor the result.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetReportFeedbackReasonUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetReportFeedbackReasonUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Direct construction from an existing repository, without a provider.
   */
  public static GetReportFeedbackReasonUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetReportFeedbackReasonUseCase(feedbackRepository);
  }
}

/*
 * Supplies GetProductFeedbacksUseCase objects to Dagger, each built around the FeedbackRepository
 * that the stored provider yields at call time.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductFeedbacksUseCase_Factory implements Factory<GetProductFeedbacksUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetProductFeedbacksUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetProductFeedbacksUseCase get() {
    // Creates a fresh use case per call, and whether the repository is shared across them is up to
    // the provider.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetProductFeedbacksUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetProductFeedbacksUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Bypasses the provider when a repository is already available.
   */
  public static GetProductFeedbacksUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetProductFeedbacksUseCase(feedbackRepository);
  }
}

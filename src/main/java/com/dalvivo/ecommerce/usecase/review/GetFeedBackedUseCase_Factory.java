/*
 * Creates GetFeedBackedUseCase objects on demand from a provided FeedbackRepository. get resolves
 * the stored provider and delegates to newInstance, which only calls the constructor. No instance
 * is kept between calls.
 */
package com.dalvivo.ecommerce.usecase.review;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedBackedUseCase_Factory implements Factory<GetFeedBackedUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetFeedBackedUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetFeedBackedUseCase get() {
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetFeedBackedUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetFeedBackedUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static GetFeedBackedUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetFeedBackedUseCase(feedbackRepository);
  }
}

/*
 * Supplies GetShopFeedbacksUseCase instances to Dagger, each holding whatever FeedbackRepository
 * the stored provider returns when get() is invoked.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopFeedbacksUseCase_Factory implements Factory<GetShopFeedbacksUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetShopFeedbacksUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetShopFeedbacksUseCase get() {
    // Nothing is cached, so repeated calls return distinct use cases while the provider decides
    // repository reuse.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetShopFeedbacksUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetShopFeedbacksUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand.
   */
  public static GetShopFeedbacksUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetShopFeedbacksUseCase(feedbackRepository);
  }
}

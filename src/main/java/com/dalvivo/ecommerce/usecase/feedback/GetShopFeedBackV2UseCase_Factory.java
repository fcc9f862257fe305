/*
 * Produces GetShopFeedBackV2UseCase objects for Dagger from a single FeedbackRepository provider
 * captured at construction and kept in a final field.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopFeedBackV2UseCase_Factory implements Factory<GetShopFeedBackV2UseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetShopFeedBackV2UseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetShopFeedBackV2UseCase get() {
    // Each call yields a new use case, and repository reuse depends entirely on what the provider
    // returns.
    return newInstance(feedbackRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same single provider and storing it
   * unchanged.
   */
  public static GetShopFeedBackV2UseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetShopFeedBackV2UseCase_Factory(feedbackRepositoryProvider);
  }

  public static GetShopFeedBackV2UseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetShopFeedBackV2UseCase(feedbackRepository);
  }
}

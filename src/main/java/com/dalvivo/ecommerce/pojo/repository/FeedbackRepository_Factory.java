/*
 * Creates FeedbackRepository for Dagger. get() resolves the stored FeedbackService provider and
 * passes the result to newInstance, which calls the repository constructor. create() wraps the
 * component's provider, and each get() returns a fresh repository object.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.FeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  public FeedbackRepository_Factory(Provider<FeedbackService> feedbackServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  @Override
  public FeedbackRepository get() {
    return newInstance(feedbackServiceProvider.get());
  }

  public static FeedbackRepository_Factory create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackRepository_Factory(feedbackServiceProvider);
  }

  public static FeedbackRepository newInstance(FeedbackService feedbackService) {
    return new FeedbackRepository(feedbackService);
  }
}

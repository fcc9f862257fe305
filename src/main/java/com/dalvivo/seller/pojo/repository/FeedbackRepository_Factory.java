/*
 * Builds FeedbackRepository instances for Dagger by resolving a FeedbackService from the stored
 * provider inside get() and passing it through newInstance to the constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.FeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  public FeedbackRepository_Factory(Provider<FeedbackService> feedbackServiceProvider) {
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  // No repository is cached here; each call resolves the service again and creates a new
  // FeedbackRepository from it.
  @Override
  public FeedbackRepository get() {
    return newInstance(feedbackServiceProvider.get());
  }

  // Wraps the provider in a new factory without resolving it, so creating the factory does no
  // service work.
  public static FeedbackRepository_Factory create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackRepository_Factory(feedbackServiceProvider);
  }

  public static FeedbackRepository newInstance(FeedbackService feedbackService) {
    return new FeedbackRepository(feedbackService);
  }
}

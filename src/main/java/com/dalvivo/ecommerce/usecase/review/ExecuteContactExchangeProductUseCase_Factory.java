/*
 * Supplies ExecuteContactExchangeProductUseCase instances that depend only on a
 * FeedbackRepository. The factory holds one provider. Each get call resolves it and passes the
 * result to newInstance, so every call yields a fresh use case.
 */
package com.dalvivo.ecommerce.usecase.review;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExecuteContactExchangeProductUseCase_Factory implements Factory<ExecuteContactExchangeProductUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public ExecuteContactExchangeProductUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public ExecuteContactExchangeProductUseCase get() {
    // The provider is not resolved until this call, so building the factory does not build a
    // repository.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static ExecuteContactExchangeProductUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new ExecuteContactExchangeProductUseCase_Factory(feedbackRepositoryProvider);
  }

  public static ExecuteContactExchangeProductUseCase newInstance(
      FeedbackRepository feedbackRepository) {
    return new ExecuteContactExchangeProductUseCase(feedbackRepository);
  }
}

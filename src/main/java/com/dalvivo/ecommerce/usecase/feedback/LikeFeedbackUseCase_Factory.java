/*
 * Creates LikeFeedbackUseCase objects for Dagger around the FeedbackRepository supplied by the
 * provider given at construction.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeFeedbackUseCase_Factory implements Factory<LikeFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public LikeFeedbackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public LikeFeedbackUseCase get() {
    // Builds a new use case on every call, asking the provider afresh each time.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static LikeFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new LikeFeedbackUseCase_Factory(feedbackRepositoryProvider);
  }

  /**
   * Construction path for callers that already own a repository.
   */
  public static LikeFeedbackUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new LikeFeedbackUseCase(feedbackRepository);
  }
}

/*
 * Produces GetUnFeedBackUseCase objects from a FeedbackRepository provider. get resolves the
 * provider once per call and passes the repository to newInstance, so each call returns a separate
 * use case.
 */
package com.dalvivo.ecommerce.usecase.review;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUnFeedBackUseCase_Factory implements Factory<GetUnFeedBackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GetUnFeedBackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GetUnFeedBackUseCase get() {
    // The provider is resolved on every call, so any reuse of the repository comes from its own
    // binding, not from this factory.
    return newInstance(feedbackRepositoryProvider.get());
  }

  public static GetUnFeedBackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GetUnFeedBackUseCase_Factory(feedbackRepositoryProvider);
  }

  public static GetUnFeedBackUseCase newInstance(FeedbackRepository feedbackRepository) {
    return new GetUnFeedBackUseCase(feedbackRepository);
  }
}

/*
 * Builds GetFeedbackByOrderUseCase instances for Dagger from a FeedbackRepository provider and a
 * UserPref provider held in final fields. No instance is kept, so each get() returns a distinct
 * use case.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedbackByOrderUseCase_Factory implements Factory<GetFeedbackByOrderUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetFeedbackByOrderUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetFeedbackByOrderUseCase get() {
    // Both providers are queried on every call, repository first, so scoping of the dependencies
    // is left to the providers.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetFeedbackByOrderUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetFeedbackByOrderUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  /**
   * Lets callers build the use case directly from dependencies they already hold.
   */
  public static GetFeedbackByOrderUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref) {
    return new GetFeedbackByOrderUseCase(feedbackRepository, userPref);
  }
}

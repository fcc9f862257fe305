/*
 * Builds GetFeedbackByOrderUseCase objects for Dagger. The constructor or create() stores two
 * providers, and each get() pulls one FeedbackRepository and one UserPref from them and hands both
 * to newInstance, which calls the use case constructor. Nothing is cached, so every get() yields a
 * new use case object.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.FeedbackRepository;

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
    // Providers are asked in argument order, repository first and then user preferences. Whether
    // they hand back shared or new objects depends on their own bindings.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetFeedbackByOrderUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetFeedbackByOrderUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  public static GetFeedbackByOrderUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref) {
    return new GetFeedbackByOrderUseCase(feedbackRepository, userPref);
  }
}

/*
 * Builds UserReplyShopFeedbackUseCase objects for Dagger from a feedback repository and user
 * preferences supplied through providers. create only wraps the two providers, and get resolves
 * both and passes them to newInstance, which calls the constructor. newInstance can also be called
 * directly with objects that already exist.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserReplyShopFeedbackUseCase_Factory implements Factory<UserReplyShopFeedbackUseCase> {
  /**
   * Kept unresolved, so neither provider is queried until get runs.
   */
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public UserReplyShopFeedbackUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public UserReplyShopFeedbackUseCase get() {
    // Each call asks both providers again, the repository first and then the preferences, and
    // returns a new use case. Whether those arguments are shared between calls is up to the
    // providers.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  public static UserReplyShopFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new UserReplyShopFeedbackUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  public static UserReplyShopFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref) {
    return new UserReplyShopFeedbackUseCase(feedbackRepository, userPref);
  }
}

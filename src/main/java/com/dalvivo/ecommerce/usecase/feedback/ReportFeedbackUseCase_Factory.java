/*
 * Builds ReportFeedbackUseCase instances for Dagger from a FeedbackRepository provider and a
 * UserPref provider stored in final fields. Each get() creates a separate use case, and no
 * instance is retained.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportFeedbackUseCase_Factory implements Factory<ReportFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public ReportFeedbackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public ReportFeedbackUseCase get() {
    // Resolves the repository, then the user preference, matching the constructor's parameter
    // order.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  public static ReportFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new ReportFeedbackUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  /**
   * Builds the use case directly when both dependencies are already resolved.
   */
  public static ReportFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref) {
    return new ReportFeedbackUseCase(feedbackRepository, userPref);
  }
}

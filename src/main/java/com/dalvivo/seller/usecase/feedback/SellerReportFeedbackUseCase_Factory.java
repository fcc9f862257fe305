/*
 * Builds SellerReportFeedbackUseCase objects for Dagger from a FeedbackRepository provider and a
 * UserPref provider. The providers are kept from construction. Each get() resolves both and hands
 * them to newInstance, which calls the use case constructor, so each call returns a distinct use
 * case.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerReportFeedbackUseCase_Factory implements Factory<SellerReportFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public SellerReportFeedbackUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public SellerReportFeedbackUseCase get() {
    // Repository comes first, then user preferences, matching newInstance and the use case
    // constructor.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  public static SellerReportFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new SellerReportFeedbackUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  /**
   * Usable on its own when both dependencies are already at hand.
   */
  public static SellerReportFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref) {
    return new SellerReportFeedbackUseCase(feedbackRepository, userPref);
  }
}

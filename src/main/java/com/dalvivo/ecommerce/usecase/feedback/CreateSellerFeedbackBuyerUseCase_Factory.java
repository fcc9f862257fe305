/*
 * Creates CreateSellerFeedbackBuyerUseCase objects for Dagger, combining a FeedbackRepository and
 * a UserPref taken from the providers kept since construction. Each get() makes a new instance,
 * and the class stores no result between calls.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSellerFeedbackBuyerUseCase_Factory implements Factory<CreateSellerFeedbackBuyerUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateSellerFeedbackBuyerUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public CreateSellerFeedbackBuyerUseCase get() {
    // Resolves the repository before the user preference, then delegates to newInstance so both
    // construction paths stay identical.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get());
  }

  /**
   * Equivalent to the constructor, but exposed as a static method that binding code can call.
   */
  public static CreateSellerFeedbackBuyerUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new CreateSellerFeedbackBuyerUseCase_Factory(feedbackRepositoryProvider, userPrefProvider);
  }

  public static CreateSellerFeedbackBuyerUseCase newInstance(
      FeedbackRepository feedbackRepository, UserPref userPref) {
    return new CreateSellerFeedbackBuyerUseCase(feedbackRepository, userPref);
  }
}

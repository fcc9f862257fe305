/*
 * Produces SellerFeedbackBuyerUseCase objects for Dagger by combining three dependencies: a
 * FeedbackRepository, a UserPref and an UploadMediaUseCase. The three providers are stored once
 * when the factory is built and read again on each get(). get() resolves them and forwards the
 * values to newInstance. Nothing is cached, so every get() returns a separate use case.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.FeedbackRepository;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerFeedbackBuyerUseCase_Factory implements Factory<SellerFeedbackBuyerUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public SellerFeedbackBuyerUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public SellerFeedbackBuyerUseCase get() {
    // Argument order here must line up with newInstance and the use case constructor: repository,
    // then preferences, then the upload use case.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static SellerFeedbackBuyerUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new SellerFeedbackBuyerUseCase_Factory(feedbackRepositoryProvider, userPrefProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static SellerFeedbackBuyerUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref, UploadMediaUseCase uploadMediaUseCase) {
    return new SellerFeedbackBuyerUseCase(feedbackRepository, userPref, uploadMediaUseCase);
  }
}

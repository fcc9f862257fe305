/*
 * Supplies SellerReplyFeedbackUseCase objects to Dagger's object graph from three providers: the
 * feedback repository, the user preferences and the media upload use case. Either the constructor
 * or create() captures the providers. get() then resolves each one and passes them through
 * newInstance to the use case constructor. The result is a new use case per call, with no caching
 * in this class.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.FeedbackRepository;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerReplyFeedbackUseCase_Factory implements Factory<SellerReplyFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public SellerReplyFeedbackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public SellerReplyFeedbackUseCase get() {
    // Each provider is queried once per call, in the order repository, UserPref,
    // UploadMediaUseCase, which matches the parameters of newInstance.
    return newInstance(feedbackRepositoryProvider.get(), userPrefProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static SellerReplyFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserPref> userPrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new SellerReplyFeedbackUseCase_Factory(feedbackRepositoryProvider, userPrefProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Skips the providers entirely when the dependencies are already in hand.
   */
  public static SellerReplyFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UserPref userPref, UploadMediaUseCase uploadMediaUseCase) {
    return new SellerReplyFeedbackUseCase(feedbackRepository, userPref, uploadMediaUseCase);
  }
}

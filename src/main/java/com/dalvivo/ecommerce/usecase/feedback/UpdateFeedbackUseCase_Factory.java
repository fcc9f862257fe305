/*
 * Produces UpdateFeedbackUseCase objects for Dagger, pairing a FeedbackRepository with an
 * UploadMediaUseCase, each taken from a provider fixed at construction. Every get() builds a new
 * use case and keeps nothing between calls.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFeedbackUseCase_Factory implements Factory<UpdateFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  /**
   * Provider for the second constructor argument, resolved only when get() runs, not at
   * construction.
   */
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public UpdateFeedbackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public UpdateFeedbackUseCase get() {
    // Repository first, upload use case second. An exception from either provider propagates, and
    // no use case is produced.
    return newInstance(feedbackRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static UpdateFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new UpdateFeedbackUseCase_Factory(feedbackRepositoryProvider, uploadMediaUseCaseProvider);
  }

  public static UpdateFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new UpdateFeedbackUseCase(feedbackRepository, uploadMediaUseCase);
  }
}

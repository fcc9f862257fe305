/*
 * Builds UpdateReviewUseCase objects that need both a FeedbackRepository and an
 * UploadMediaUseCase. The two providers are held from construction. get resolves the repository
 * first and the upload use case second, then newInstance passes them in that order to the
 * constructor. Nothing is cached, so each get gives a new use case.
 */
package com.dalvivo.ecommerce.usecase.review;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateReviewUseCase_Factory implements Factory<UpdateReviewUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  /**
   * Resolved after the repository provider on each get call.
   */
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public UpdateReviewUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public UpdateReviewUseCase get() {
    return newInstance(feedbackRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static UpdateReviewUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new UpdateReviewUseCase_Factory(feedbackRepositoryProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Parameter order must match the UpdateReviewUseCase constructor; the two types differ, so a
   * swap fails to compile.
   */
  public static UpdateReviewUseCase newInstance(FeedbackRepository feedbackRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new UpdateReviewUseCase(feedbackRepository, uploadMediaUseCase);
  }
}

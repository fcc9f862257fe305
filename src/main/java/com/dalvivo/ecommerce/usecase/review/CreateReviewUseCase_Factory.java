/*
 * Builds CreateReviewUseCase objects from a FeedbackRepository and an UploadMediaUseCase, both
 * supplied through providers. The constructor or create stores the two providers without resolving
 * them. Each get call then pulls one value from each provider, repository first, and hands both to
 * newInstance, which calls the use case constructor.
 */
package com.dalvivo.ecommerce.usecase.review;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReviewUseCase_Factory implements Factory<CreateReviewUseCase> {
  /**
   * Read on every get call, so whether use cases share one repository depends on how this provider
   * is bound.
   */
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public CreateReviewUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public CreateReviewUseCase get() {
    // Builds a new CreateReviewUseCase on each call, because this factory caches nothing.
    return newInstance(feedbackRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static CreateReviewUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new CreateReviewUseCase_Factory(feedbackRepositoryProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without going through
   * providers.
   */
  public static CreateReviewUseCase newInstance(FeedbackRepository feedbackRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new CreateReviewUseCase(feedbackRepository, uploadMediaUseCase);
  }
}

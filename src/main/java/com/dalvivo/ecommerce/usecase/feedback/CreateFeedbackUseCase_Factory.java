/*
 * Produces CreateFeedbackUseCase instances for Dagger from three providers: a FeedbackRepository,
 * an UploadMediaUseCase and a TrackingManager. The providers are fixed at construction, and each
 * get() resolves all three and builds a new use case, caching nothing between calls.
 */
package com.dalvivo.ecommerce.usecase.feedback;

import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;
import com.dalvivo.trackings.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateFeedbackUseCase_Factory implements Factory<CreateFeedbackUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  /**
   * Third dependency, passed last to the constructor, so it must keep that position if the
   * parameter list changes.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  public CreateFeedbackUseCase_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CreateFeedbackUseCase get() {
    // Providers are queried left to right: repository, upload use case, then tracking manager. An
    // exception from any of them propagates, and no use case is created.
    return newInstance(feedbackRepositoryProvider.get(), uploadMediaUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static CreateFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CreateFeedbackUseCase_Factory(feedbackRepositoryProvider, uploadMediaUseCaseProvider, trackingManagerProvider);
  }

  /**
   * Builds the use case from already resolved dependencies, and the argument order must match the
   * use case constructor.
   */
  public static CreateFeedbackUseCase newInstance(FeedbackRepository feedbackRepository,
      UploadMediaUseCase uploadMediaUseCase, TrackingManager trackingManager) {
    return new CreateFeedbackUseCase(feedbackRepository, uploadMediaUseCase, trackingManager);
  }
}

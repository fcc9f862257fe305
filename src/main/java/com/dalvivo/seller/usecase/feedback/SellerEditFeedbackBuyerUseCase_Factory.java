/*
 * Creates SellerEditFeedbackBuyerUseCase objects for Dagger from a FeedbackRepository provider and
 * an UploadMediaUseCase provider. The providers are fixed when the factory is built, through
 * either the constructor or create(). Each get() resolves both and passes them to newInstance,
 * which runs the use case constructor, so every call returns a new instance.
 */
package com.dalvivo.seller.usecase.feedback;

import com.dalvivo.seller.pojo.repository.FeedbackRepository;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerEditFeedbackBuyerUseCase_Factory implements Factory<SellerEditFeedbackBuyerUseCase> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public SellerEditFeedbackBuyerUseCase_Factory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public SellerEditFeedbackBuyerUseCase get() {
    // The repository is fetched before the upload use case, matching the parameter order of
    // newInstance.
    return newInstance(feedbackRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static SellerEditFeedbackBuyerUseCase_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new SellerEditFeedbackBuyerUseCase_Factory(feedbackRepositoryProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Same construction as get(), but it takes ready-made dependencies and involves no provider.
   */
  public static SellerEditFeedbackBuyerUseCase newInstance(FeedbackRepository feedbackRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new SellerEditFeedbackBuyerUseCase(feedbackRepository, uploadMediaUseCase);
  }
}

/*
 * Produces GetPreSignedUrlS3UploadUseCase objects from one MediaRepository provider, resolving the
 * repository only when get is called and handing it to newInstance.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.seller.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPreSignedUrlS3UploadUseCase_Factory implements Factory<GetPreSignedUrlS3UploadUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public GetPreSignedUrlS3UploadUseCase_Factory(
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetPreSignedUrlS3UploadUseCase get() {
    // The provider is queried per call and a fresh use case is built each time.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetPreSignedUrlS3UploadUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetPreSignedUrlS3UploadUseCase_Factory(mediaRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds.
   */
  public static GetPreSignedUrlS3UploadUseCase newInstance(MediaRepository mediaRepository) {
    return new GetPreSignedUrlS3UploadUseCase(mediaRepository);
  }
}

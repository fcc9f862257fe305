/*
 * Makes GetPreSignedUrlS3UploadUseCase objects from a MediaRepository provider. Dagger's Factory
 * extends Provider, so an instance of this class can itself be passed as the presigned-URL
 * provider that UploadMediaUseCase_Factory takes.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.ecommerce.pojo.repository.MediaRepository;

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
    // One repository lookup and one new use case per call.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetPreSignedUrlS3UploadUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetPreSignedUrlS3UploadUseCase_Factory(mediaRepositoryProvider);
  }

  public static GetPreSignedUrlS3UploadUseCase newInstance(MediaRepository mediaRepository) {
    return new GetPreSignedUrlS3UploadUseCase(mediaRepository);
  }
}

/*
 * Provides UploadVideoUseCase instances from a MediaRepository provider, the same way the image
 * upload factory works. get fetches the repository on each call and constructs the use case
 * through newInstance.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.ecommerce.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVideoUseCase_Factory implements Factory<UploadVideoUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadVideoUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public UploadVideoUseCase get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  /**
   * Only stores the provider; nothing is fetched until get runs.
   */
  public static UploadVideoUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadVideoUseCase_Factory(mediaRepositoryProvider);
  }

  public static UploadVideoUseCase newInstance(MediaRepository mediaRepository) {
    return new UploadVideoUseCase(mediaRepository);
  }
}

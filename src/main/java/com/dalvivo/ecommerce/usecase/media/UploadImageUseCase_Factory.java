/*
 * Provides UploadImageUseCase instances for injection. Each get fetches a MediaRepository from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.ecommerce.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageUseCase_Factory implements Factory<UploadImageUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadImageUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public UploadImageUseCase get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  public static UploadImageUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadImageUseCase_Factory(mediaRepositoryProvider);
  }

  /**
   * Builds the use case directly and bypasses the provider; get goes through this method as well.
   */
  public static UploadImageUseCase newInstance(MediaRepository mediaRepository) {
    return new UploadImageUseCase(mediaRepository);
  }
}

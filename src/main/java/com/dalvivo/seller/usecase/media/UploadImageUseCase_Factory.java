/*
 * Creates UploadImageUseCase instances from a single MediaRepository provider, which is read
 * lazily in get and forwarded to newInstance.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.seller.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageUseCase_Factory implements Factory<UploadImageUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadImageUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public UploadImageUseCase get() {
    // A new use case object results from every call, since newInstance always uses new.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static UploadImageUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadImageUseCase_Factory(mediaRepositoryProvider);
  }

  public static UploadImageUseCase newInstance(MediaRepository mediaRepository) {
    return new UploadImageUseCase(mediaRepository);
  }
}

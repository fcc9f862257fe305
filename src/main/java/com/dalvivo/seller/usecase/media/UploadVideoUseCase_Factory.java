/*
 * Produces UploadVideoUseCase instances from one MediaRepository provider, reading it lazily in
 * get and forwarding it to newInstance.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.seller.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVideoUseCase_Factory implements Factory<UploadVideoUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadVideoUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public UploadVideoUseCase get() {
    // Every call queries the provider again and constructs a distinct use case.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static UploadVideoUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadVideoUseCase_Factory(mediaRepositoryProvider);
  }

  public static UploadVideoUseCase newInstance(MediaRepository mediaRepository) {
    return new UploadVideoUseCase(mediaRepository);
  }
}

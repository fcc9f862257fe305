/*
 * Supplies UploadImagesProductUseCase instances, resolving a MediaRepository from its provider
 * only inside get and passing it to newInstance.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.seller.pojo.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImagesProductUseCase_Factory implements Factory<UploadImagesProductUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadImagesProductUseCase_Factory(
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public UploadImagesProductUseCase get() {
    // The repository is requested from the provider again on each call, and the result is wrapped
    // in a newly created use case.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static UploadImagesProductUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadImagesProductUseCase_Factory(mediaRepositoryProvider);
  }

  public static UploadImagesProductUseCase newInstance(MediaRepository mediaRepository) {
    return new UploadImagesProductUseCase(mediaRepository);
  }
}

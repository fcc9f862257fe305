/*
 * Supplies MediaRepository objects to Dagger: the stored MediaService provider is resolved in
 * get(), and newInstance passes that service into the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaService> mediaServiceProvider;

  public MediaRepository_Factory(Provider<MediaService> mediaServiceProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
  }

  // Each call resolves the provider afresh and returns a newly constructed repository, so the
  // factory holds no repository state.
  @Override
  public MediaRepository get() {
    return newInstance(mediaServiceProvider.get());
  }

  public static MediaRepository_Factory create(Provider<MediaService> mediaServiceProvider) {
    return new MediaRepository_Factory(mediaServiceProvider);
  }

  // Lets a caller with a MediaService construct the repository without any provider.
  public static MediaRepository newInstance(MediaService mediaService) {
    return new MediaRepository(mediaService);
  }
}

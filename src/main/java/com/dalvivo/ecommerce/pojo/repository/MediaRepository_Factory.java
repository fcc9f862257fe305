/*
 * Dagger factory for MediaRepository. The constructor stores a MediaService provider, and get()
 * resolves it and delegates to newInstance, which constructs the repository. Because of this, each
 * get() call yields a new MediaRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaService> mediaServiceProvider;

  public MediaRepository_Factory(Provider<MediaService> mediaServiceProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(mediaServiceProvider.get());
  }

  public static MediaRepository_Factory create(Provider<MediaService> mediaServiceProvider) {
    return new MediaRepository_Factory(mediaServiceProvider);
  }

  public static MediaRepository newInstance(MediaService mediaService) {
    return new MediaRepository(mediaService);
  }
}

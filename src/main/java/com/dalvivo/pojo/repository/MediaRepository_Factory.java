/*
 * Builds MediaRepository objects around a MediaService provider. Every get() resolves the provider
 * once and builds a separate repository from that service.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.MediaService;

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

  /**
   * Plain constructor call for when a MediaService is already available, and get() uses it the
   * same way.
   */
  public static MediaRepository newInstance(MediaService mediaService) {
    return new MediaRepository(mediaService);
  }
}

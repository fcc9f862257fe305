/*
 * Dagger factory for LiveStreamRepository. The provider stored as buyerLiveStreamServiceProvider
 * supplies a LiveStreamService each time get() runs. That service is handed to newInstance, which
 * calls the repository constructor, so every get() returns a separate LiveStreamRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.LiveStreamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamRepository_Factory implements Factory<LiveStreamRepository> {
  private final Provider<LiveStreamService> buyerLiveStreamServiceProvider;

  public LiveStreamRepository_Factory(
      Provider<LiveStreamService> buyerLiveStreamServiceProvider) {
    this.buyerLiveStreamServiceProvider = buyerLiveStreamServiceProvider;
  }

  @Override
  public LiveStreamRepository get() {
    return newInstance(buyerLiveStreamServiceProvider.get());
  }

  public static LiveStreamRepository_Factory create(
      Provider<LiveStreamService> buyerLiveStreamServiceProvider) {
    return new LiveStreamRepository_Factory(buyerLiveStreamServiceProvider);
  }

  public static LiveStreamRepository newInstance(LiveStreamService buyerLiveStreamService) {
    return new LiveStreamRepository(buyerLiveStreamService);
  }
}

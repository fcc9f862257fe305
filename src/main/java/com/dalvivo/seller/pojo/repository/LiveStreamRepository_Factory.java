/*
 * Builds LiveStreamRepository instances for Dagger from two services, a LiveStreamService and a
 * StreamService, each taken from its own provider when get() runs. newInstance fixes the
 * constructor argument order, live-stream service first and stream service second.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.LiveStreamService;
import com.dalvivo.seller.pojo.service.StreamService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveStreamRepository_Factory implements Factory<LiveStreamRepository> {
  // Resolved first in get(), because Java evaluates the arguments of newInstance from left to
  // right.
  private final Provider<LiveStreamService> liveStreamServiceProvider;

  // Resolved second, after the live-stream service, in each get() call.
  private final Provider<StreamService> streamServiceProvider;

  public LiveStreamRepository_Factory(Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
  }

  // Both providers are called on every request, and a new repository is built from the pair;
  // neither service is kept between calls.
  @Override
  public LiveStreamRepository get() {
    return newInstance(liveStreamServiceProvider.get(), streamServiceProvider.get());
  }

  // Parameter order matches the constructor; swapping the two providers would not compile, because
  // their types differ.
  public static LiveStreamRepository_Factory create(
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    return new LiveStreamRepository_Factory(liveStreamServiceProvider, streamServiceProvider);
  }

  // Builds the repository from two services the caller already holds, bypassing both providers.
  public static LiveStreamRepository newInstance(LiveStreamService liveStreamService,
      StreamService streamService) {
    return new LiveStreamRepository(liveStreamService, streamService);
  }
}

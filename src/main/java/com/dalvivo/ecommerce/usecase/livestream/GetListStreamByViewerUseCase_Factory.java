/*
 * Wraps a LiveStreamRepository provider so Dagger can obtain GetListStreamByViewerUseCase
 * instances. Each get fetches the repository again and constructs the use case through
 * newInstance.
 */
package com.dalvivo.ecommerce.usecase.livestream;

import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListStreamByViewerUseCase_Factory implements Factory<GetListStreamByViewerUseCase> {
  private final Provider<LiveStreamRepository> streamRepositoryProvider;

  public GetListStreamByViewerUseCase_Factory(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GetListStreamByViewerUseCase get() {
    return newInstance(streamRepositoryProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it only stores the provider and does no
   * lookup.
   */
  public static GetListStreamByViewerUseCase_Factory create(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    return new GetListStreamByViewerUseCase_Factory(streamRepositoryProvider);
  }

  public static GetListStreamByViewerUseCase newInstance(LiveStreamRepository streamRepository) {
    return new GetListStreamByViewerUseCase(streamRepository);
  }
}

/*
 * Creates CreateReportLiveStreamUseCase objects from a LiveStreamRepository provider. The factory
 * keeps the provider and waits until get to look anything up, so building the factory creates no
 * repository.
 */
package com.dalvivo.ecommerce.usecase.livestream;

import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReportLiveStreamUseCase_Factory implements Factory<CreateReportLiveStreamUseCase> {
  private final Provider<LiveStreamRepository> streamRepositoryProvider;

  public CreateReportLiveStreamUseCase_Factory(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    // No null check is made, so a null provider only shows up as a NullPointerException when get
    // is first called.
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public CreateReportLiveStreamUseCase get() {
    return newInstance(streamRepositoryProvider.get());
  }

  public static CreateReportLiveStreamUseCase_Factory create(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    return new CreateReportLiveStreamUseCase_Factory(streamRepositoryProvider);
  }

  public static CreateReportLiveStreamUseCase newInstance(
      LiveStreamRepository streamRepository) {
    return new CreateReportLiveStreamUseCase(streamRepository);
  }
}

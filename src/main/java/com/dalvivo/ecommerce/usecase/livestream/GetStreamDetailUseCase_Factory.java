/*
 * Holds a LiveStreamRepository provider for building GetStreamDetailUseCase. Each get call does
 * one provider lookup and builds one new use case with it through newInstance.
 */
package com.dalvivo.ecommerce.usecase.livestream;

import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStreamDetailUseCase_Factory implements Factory<GetStreamDetailUseCase> {
  private final Provider<LiveStreamRepository> streamRepositoryProvider;

  public GetStreamDetailUseCase_Factory(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GetStreamDetailUseCase get() {
    // The provider is asked on every call rather than once in the constructor, so the provider
    // alone decides how the repository is scoped.
    return newInstance(streamRepositoryProvider.get());
  }

  public static GetStreamDetailUseCase_Factory create(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    return new GetStreamDetailUseCase_Factory(streamRepositoryProvider);
  }

  public static GetStreamDetailUseCase newInstance(LiveStreamRepository streamRepository) {
    return new GetStreamDetailUseCase(streamRepository);
  }
}

/*
 * Produces GetUsersTrendingUseCase instances for injection, each built around an ExploreRepository
 * obtained from the stored Provider.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUsersTrendingUseCase_Factory implements Factory<GetUsersTrendingUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetUsersTrendingUseCase_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetUsersTrendingUseCase get() {
    // Resolves the provider and delegates to newInstance, so both paths construct the use case the
    // same way.
    return newInstance(exploreRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory; each call yields a separate factory
   * object.
   */
  public static GetUsersTrendingUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetUsersTrendingUseCase_Factory(exploreRepositoryProvider);
  }

  public static GetUsersTrendingUseCase newInstance(ExploreRepository exploreRepository) {
    return new GetUsersTrendingUseCase(exploreRepository);
  }
}

/*
 * Creates GetExploreBannerUseCase objects on demand, resolving their single ExploreRepository
 * dependency through a Provider.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExploreBannerUseCase_Factory implements Factory<GetExploreBannerUseCase> {
  /**
   * Held unresolved so that creating the factory does not force the repository to be built.
   */
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetExploreBannerUseCase_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetExploreBannerUseCase get() {
    // Returns a new use case on every call; any sharing of the repository depends on what the
    // provider hands back.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static GetExploreBannerUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetExploreBannerUseCase_Factory(exploreRepositoryProvider);
  }

  public static GetExploreBannerUseCase newInstance(ExploreRepository exploreRepository) {
    return new GetExploreBannerUseCase(exploreRepository);
  }
}

/*
 * Builds GetCategoriesTrendingUseCase objects for dependency injection, pulling the
 * ExploreRepository from a Provider each time one is requested.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesTrendingUseCase_Factory implements Factory<GetCategoriesTrendingUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetCategoriesTrendingUseCase_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetCategoriesTrendingUseCase get() {
    // Every call asks the provider for a repository and constructs a fresh use case, so nothing is
    // cached or shared between calls here.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static GetCategoriesTrendingUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetCategoriesTrendingUseCase_Factory(exploreRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static GetCategoriesTrendingUseCase newInstance(ExploreRepository exploreRepository) {
    return new GetCategoriesTrendingUseCase(exploreRepository);
  }
}

/*
 * Supplies GetCategoryDetailUseCase instances to the injection graph, each wired to an
 * ExploreRepository taken from the stored Provider.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoryDetailUseCase_Factory implements Factory<GetCategoryDetailUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public GetCategoryDetailUseCase_Factory(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public GetCategoryDetailUseCase get() {
    // The repository lookup happens at call time rather than at construction, so the provider is
    // only consulted when a use case is actually needed.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static GetCategoryDetailUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new GetCategoryDetailUseCase_Factory(exploreRepositoryProvider);
  }

  /**
   * Direct construction path that skips the provider entirely.
   */
  public static GetCategoryDetailUseCase newInstance(ExploreRepository exploreRepository) {
    return new GetCategoryDetailUseCase(exploreRepository);
  }
}

/*
 * Supplies SearchUserExploreUseCase instances, constructing each one from an ExploreRepository
 * pulled out of the Provider given at factory creation.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserExploreUseCase_Factory implements Factory<SearchUserExploreUseCase> {
  /**
   * Fixed once in the constructor; every later get call reads through this same provider.
   */
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public SearchUserExploreUseCase_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public SearchUserExploreUseCase get() {
    // Consults the provider on each request, then constructs a new use case through newInstance.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static SearchUserExploreUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new SearchUserExploreUseCase_Factory(exploreRepositoryProvider);
  }

  public static SearchUserExploreUseCase newInstance(ExploreRepository exploreRepository) {
    return new SearchUserExploreUseCase(exploreRepository);
  }
}

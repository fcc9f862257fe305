/*
 * Makes SearchCategoriesUseCase objects for dependency injection, handing each the
 * ExploreRepository that the Provider supplies when get is called.
 */
package com.dalvivo.usecases.explore;

import com.dalvivo.pojo.repository.ExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoriesUseCase_Factory implements Factory<SearchCategoriesUseCase> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  public SearchCategoriesUseCase_Factory(Provider<ExploreRepository> exploreRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
  }

  @Override
  public SearchCategoriesUseCase get() {
    // A fresh SearchCategoriesUseCase is built per call; callers wanting one shared instance must
    // keep the result themselves.
    return newInstance(exploreRepositoryProvider.get());
  }

  public static SearchCategoriesUseCase_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider) {
    return new SearchCategoriesUseCase_Factory(exploreRepositoryProvider);
  }

  /**
   * Used by get, and usable alone when a repository is already at hand.
   */
  public static SearchCategoriesUseCase newInstance(ExploreRepository exploreRepository) {
    return new SearchCategoriesUseCase(exploreRepository);
  }
}

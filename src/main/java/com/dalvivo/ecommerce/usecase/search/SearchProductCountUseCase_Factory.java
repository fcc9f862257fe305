/*
 * Creates SearchProductCountUseCase objects that depend on a HomeRepository. The stored provider
 * is resolved on each get, and the repository goes through newInstance to the constructor, so
 * every call returns a separate object.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductCountUseCase_Factory implements Factory<SearchProductCountUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public SearchProductCountUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public SearchProductCountUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static SearchProductCountUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SearchProductCountUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * For callers that already hold a HomeRepository and want to skip providers.
   */
  public static SearchProductCountUseCase newInstance(HomeRepository homeRepository) {
    return new SearchProductCountUseCase(homeRepository);
  }
}

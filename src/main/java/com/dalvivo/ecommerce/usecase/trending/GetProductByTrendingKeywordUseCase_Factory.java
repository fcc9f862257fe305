/*
 * Builds GetProductByTrendingKeywordUseCase objects for Dagger from a single HomeRepository
 * provider. get resolves the repository and newInstance passes it to the constructor. The static
 * create wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.trending;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductByTrendingKeywordUseCase_Factory implements Factory<GetProductByTrendingKeywordUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetProductByTrendingKeywordUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Each call performs a new provider lookup and returns a separate use case; this factory holds
   * no result between calls.
   */
  @Override
  public GetProductByTrendingKeywordUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetProductByTrendingKeywordUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetProductByTrendingKeywordUseCase_Factory(homeRepositoryProvider);
  }

  public static GetProductByTrendingKeywordUseCase newInstance(HomeRepository homeRepository) {
    return new GetProductByTrendingKeywordUseCase(homeRepository);
  }
}

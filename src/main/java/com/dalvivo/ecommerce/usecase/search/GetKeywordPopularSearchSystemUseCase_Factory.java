/*
 * Supplies GetKeywordPopularSearchSystemUseCase objects backed by a HomeRepository. get resolves
 * the stored provider at call time and passes the repository to newInstance, which only invokes
 * the constructor, so each call yields a separate use case.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKeywordPopularSearchSystemUseCase_Factory implements Factory<GetKeywordPopularSearchSystemUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetKeywordPopularSearchSystemUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetKeywordPopularSearchSystemUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetKeywordPopularSearchSystemUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetKeywordPopularSearchSystemUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Usable without any provider when a HomeRepository is already available.
   */
  public static GetKeywordPopularSearchSystemUseCase newInstance(
      HomeRepository homeRepository) {
    return new GetKeywordPopularSearchSystemUseCase(homeRepository);
  }
}

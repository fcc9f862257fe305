/*
 * Supplies GetHomeTrendingKeywordUseCase objects to Dagger. get takes a HomeRepository from the
 * stored provider and passes it through newInstance to the use case constructor. The static create
 * wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.trending;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeTrendingKeywordUseCase_Factory implements Factory<GetHomeTrendingKeywordUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomeTrendingKeywordUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * No instance is kept, so every call yields a new use case built from a new provider lookup.
   */
  @Override
  public GetHomeTrendingKeywordUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomeTrendingKeywordUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomeTrendingKeywordUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomeTrendingKeywordUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomeTrendingKeywordUseCase(homeRepository);
  }
}

/*
 * Supplies GetTrendingSearchUseCase instances through Dagger's Factory interface. On every get
 * call it fetches a HomeRepository from the stored provider, and newInstance hands that repository
 * to the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTrendingSearchUseCase_Factory implements Factory<GetTrendingSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetTrendingSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetTrendingSearchUseCase get() {
    // Each call yields a new use case object; whether the repository is shared between calls
    // depends on how the provider is scoped.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetTrendingSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetTrendingSearchUseCase_Factory(homeRepositoryProvider);
  }

  public static GetTrendingSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetTrendingSearchUseCase(homeRepository);
  }
}

/*
 * Gives Dagger GetProductFreeShipUseCase objects built from a single HomeRepository provider.
 * Unlike most homepage factories here, it takes no ProductCache.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductFreeShipUseCase_Factory implements Factory<GetProductFreeShipUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetProductFreeShipUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetProductFreeShipUseCase get() {
    // Resolves the repository on each call and returns a new use case built around it.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetProductFreeShipUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetProductFreeShipUseCase_Factory(homeRepositoryProvider);
  }

  public static GetProductFreeShipUseCase newInstance(HomeRepository homeRepository) {
    return new GetProductFreeShipUseCase(homeRepository);
  }
}

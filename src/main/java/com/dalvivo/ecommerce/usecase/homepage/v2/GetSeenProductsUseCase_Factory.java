/*
 * Creates GetSeenProductsUseCase objects for Dagger's object graph. Each get() asks the stored
 * HomeRepository provider for a repository and constructs a new use case with it, so the factory
 * itself holds no use case between calls.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSeenProductsUseCase_Factory implements Factory<GetSeenProductsUseCase> {
  /**
   * Never reassigned after construction.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetSeenProductsUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetSeenProductsUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetSeenProductsUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetSeenProductsUseCase_Factory(homeRepositoryProvider);
  }

  public static GetSeenProductsUseCase newInstance(HomeRepository homeRepository) {
    return new GetSeenProductsUseCase(homeRepository);
  }
}

/*
 * Supplies GetInternationalProductsByCategoryUseCase objects to Dagger by holding a HomeRepository
 * provider and resolving it inside get(). Every call to get() creates a new use case, while
 * create() and the constructor only store the provider and never resolve it.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInternationalProductsByCategoryUseCase_Factory implements Factory<GetInternationalProductsByCategoryUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetInternationalProductsByCategoryUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetInternationalProductsByCategoryUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetInternationalProductsByCategoryUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetInternationalProductsByCategoryUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Bypasses the provider and builds the use case from a repository supplied by the caller.
   */
  public static GetInternationalProductsByCategoryUseCase newInstance(
      HomeRepository homeRepository) {
    return new GetInternationalProductsByCategoryUseCase(homeRepository);
  }
}

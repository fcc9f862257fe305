/*
 * Produces GetBookmarkedProductUseCase objects. The stored HomeRepository provider is queried
 * inside get(), and its result goes through newInstance, so the provider's binding, not this
 * class, decides whether the returned use cases share a repository.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBookmarkedProductUseCase_Factory implements Factory<GetBookmarkedProductUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetBookmarkedProductUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetBookmarkedProductUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetBookmarkedProductUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetBookmarkedProductUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Plain constructor call with no provider involved.
   */
  public static GetBookmarkedProductUseCase newInstance(HomeRepository homeRepository) {
    return new GetBookmarkedProductUseCase(homeRepository);
  }
}

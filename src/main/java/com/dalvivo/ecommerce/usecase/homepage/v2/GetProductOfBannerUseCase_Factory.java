/*
 * Produces GetProductOfBannerUseCase objects on demand. It stores a HomeRepository provider and
 * resolves it only when get() runs, after which newInstance builds a distinct use case for that
 * call.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductOfBannerUseCase_Factory implements Factory<GetProductOfBannerUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetProductOfBannerUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetProductOfBannerUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetProductOfBannerUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetProductOfBannerUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Callable without a factory when a repository is already available.
   */
  public static GetProductOfBannerUseCase newInstance(HomeRepository homeRepository) {
    return new GetProductOfBannerUseCase(homeRepository);
  }
}

/*
 * Builds GetTopShopUseCase objects through Dagger's Factory interface. create wraps a
 * HomeRepository provider, and each get call asks that provider for a repository and passes it to
 * newInstance, which calls the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopShopUseCase_Factory implements Factory<GetTopShopUseCase> {
  /**
   * Stored as given; it is not queried until get runs.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetTopShopUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetTopShopUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetTopShopUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetTopShopUseCase_Factory(homeRepositoryProvider);
  }

  public static GetTopShopUseCase newInstance(HomeRepository homeRepository) {
    return new GetTopShopUseCase(homeRepository);
  }
}

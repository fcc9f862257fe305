/*
 * Builds GetShopSearchUseCase objects that need only a HomeRepository. get resolves the stored
 * provider on each call and passes the result to newInstance, which returns a new use case each
 * time.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopSearchUseCase_Factory implements Factory<GetShopSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetShopSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetShopSearchUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetShopSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetShopSearchUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Lets callers construct the use case directly from a repository they already hold.
   */
  public static GetShopSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetShopSearchUseCase(homeRepository);
  }
}

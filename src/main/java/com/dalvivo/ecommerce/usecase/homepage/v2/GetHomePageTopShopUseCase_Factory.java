/*
 * Makes GetHomePageTopShopUseCase objects on request. The factory keeps a HomeRepository provider,
 * and each get() resolves it and constructs a new use case, returning a distinct object per call.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageTopShopUseCase_Factory implements Factory<GetHomePageTopShopUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * The provider is stored as given without a null check; a null shows up only when get() runs.
   */
  public GetHomePageTopShopUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageTopShopUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageTopShopUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageTopShopUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomePageTopShopUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageTopShopUseCase(homeRepository);
  }
}

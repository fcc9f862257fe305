/*
 * Gives Dagger a way to make GetHomePageShopLoveUseCase objects. A HomeRepository provider is
 * stored at construction, and get() resolves it and constructs a fresh use case each time it is
 * called.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageShopLoveUseCase_Factory implements Factory<GetHomePageShopLoveUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageShopLoveUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageShopLoveUseCase get() {
    // Any exception thrown by the provider propagates out of get() unchanged.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageShopLoveUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageShopLoveUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomePageShopLoveUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageShopLoveUseCase(homeRepository);
  }
}

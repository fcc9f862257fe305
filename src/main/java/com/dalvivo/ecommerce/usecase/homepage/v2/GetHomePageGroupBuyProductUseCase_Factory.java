/*
 * Turns a HomeRepository provider into GetHomePageGroupBuyProductUseCase objects on request
 * through Dagger's Factory contract. get() resolves the provider on each call and passes the
 * repository to newInstance, so two calls give two distinct use cases even when the provider hands
 * back the same repository.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageGroupBuyProductUseCase_Factory implements Factory<GetHomePageGroupBuyProductUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageGroupBuyProductUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageGroupBuyProductUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageGroupBuyProductUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageGroupBuyProductUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomePageGroupBuyProductUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageGroupBuyProductUseCase(homeRepository);
  }
}

/*
 * Hands Dagger GetHomePageUseCase objects built from a HomeRepository provider. The provider is
 * resolved inside get and its result passed through newInstance to the constructor.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageUseCase_Factory implements Factory<GetHomePageUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageUseCase get() {
    // Each call yields a new use case, which receives whatever repository the provider returns at
    // that moment.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomePageUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageUseCase(homeRepository);
  }
}

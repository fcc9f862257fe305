/*
 * Produces GetUserSearchUseCase objects from a HomeRepository provider. get resolves the provider
 * at call time and forwards the repository through newInstance to the constructor, yielding a
 * fresh use case on each call.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserSearchUseCase_Factory implements Factory<GetUserSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetUserSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetUserSearchUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetUserSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetUserSearchUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static GetUserSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetUserSearchUseCase(homeRepository);
  }
}

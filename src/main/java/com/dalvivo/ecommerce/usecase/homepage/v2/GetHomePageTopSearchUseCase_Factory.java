/*
 * Produces GetHomePageTopSearchUseCase instances for Dagger. The HomeRepository provider stays
 * unresolved until get(), which asks it once and passes the result to newInstance, so building or
 * creating the factory never requests a repository.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageTopSearchUseCase_Factory implements Factory<GetHomePageTopSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageTopSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageTopSearchUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageTopSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageTopSearchUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Direct construction with no provider lookup.
   */
  public static GetHomePageTopSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageTopSearchUseCase(homeRepository);
  }
}

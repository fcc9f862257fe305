/*
 * Supplies GetUserHistoryUseCase objects to Dagger. The repository comes from a HomeRepository
 * provider, not a user repository. get resolves it and newInstance passes it to the constructor.
 */
package com.dalvivo.ecommerce.usecase.user;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserHistoryUseCase_Factory implements Factory<GetUserHistoryUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetUserHistoryUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Each call repeats the provider lookup and builds a new use case.
   */
  @Override
  public GetUserHistoryUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetUserHistoryUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetUserHistoryUseCase_Factory(homeRepositoryProvider);
  }

  public static GetUserHistoryUseCase newInstance(HomeRepository homeRepository) {
    return new GetUserHistoryUseCase(homeRepository);
  }
}

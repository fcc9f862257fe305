/*
 * Builds GetPaginateByFilterUseCase objects for Dagger from an OrderRepository provider stored as
 * repositoryProvider. The lookup waits until get(), which passes the resolved repository to the
 * static newInstance.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPaginateByFilterUseCase_Factory implements Factory<GetPaginateByFilterUseCase> {
  private final Provider<OrderRepository> repositoryProvider;

  public GetPaginateByFilterUseCase_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPaginateByFilterUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPaginateByFilterUseCase_Factory create(
      Provider<OrderRepository> repositoryProvider) {
    return new GetPaginateByFilterUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be called directly with any OrderRepository, bypassing the provider.
   */
  public static GetPaginateByFilterUseCase newInstance(OrderRepository repository) {
    return new GetPaginateByFilterUseCase(repository);
  }
}

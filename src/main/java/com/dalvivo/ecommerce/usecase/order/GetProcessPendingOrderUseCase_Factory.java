/*
 * Provides GetProcessPendingOrderUseCase objects through Dagger's Factory contract. It holds a
 * single OrderRepository provider that is read each time get() runs, and newInstance then builds
 * the use case with that repository.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProcessPendingOrderUseCase_Factory implements Factory<GetProcessPendingOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetProcessPendingOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetProcessPendingOrderUseCase get() {
    return newInstance(orderRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor: it returns a factory bound to the given provider without
   * resolving the provider yet.
   */
  public static GetProcessPendingOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetProcessPendingOrderUseCase_Factory(orderRepositoryProvider);
  }

  public static GetProcessPendingOrderUseCase newInstance(OrderRepository orderRepository) {
    return new GetProcessPendingOrderUseCase(orderRepository);
  }
}

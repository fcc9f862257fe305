/*
 * Supplies CancelReturnOrderUseCase objects through Dagger's Factory interface. It holds a
 * provider of OrderRepository and, on each get(), takes a repository from that provider and passes
 * it to the use case constructor through newInstance.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelReturnOrderUseCase_Factory implements Factory<CancelReturnOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public CancelReturnOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public CancelReturnOrderUseCase get() {
    // Each call builds a new use case and queries the provider again.
    return newInstance(orderRepositoryProvider.get());
  }

  public static CancelReturnOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CancelReturnOrderUseCase_Factory(orderRepositoryProvider);
  }

  public static CancelReturnOrderUseCase newInstance(OrderRepository orderRepository) {
    return new CancelReturnOrderUseCase(orderRepository);
  }
}

/*
 * Supplies GetOrdersByFilterUseCase instances. get() asks the held OrderRepository provider for a
 * repository and forwards it to newInstance, so each get() call returns a new use case object.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrdersByFilterUseCase_Factory implements Factory<GetOrdersByFilterUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetOrdersByFilterUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetOrdersByFilterUseCase get() {
    // Whether successive calls share one repository depends only on what the provider returns, not
    // on this class.
    return newInstance(orderRepositoryProvider.get());
  }

  public static GetOrdersByFilterUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetOrdersByFilterUseCase_Factory(orderRepositoryProvider);
  }

  public static GetOrdersByFilterUseCase newInstance(OrderRepository orderRepository) {
    return new GetOrdersByFilterUseCase(orderRepository);
  }
}

/*
 * Makes GetUnreadCountOrderUseCase objects for Dagger. A stored OrderRepository provider is
 * resolved inside get(), and the repository goes to newInstance, the only place here that calls
 * the use case constructor.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUnreadCountOrderUseCase_Factory implements Factory<GetUnreadCountOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetUnreadCountOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetUnreadCountOrderUseCase get() {
    // Any exception from the provider propagates out of get() unchanged, and no use case is
    // created.
    return newInstance(orderRepositoryProvider.get());
  }

  public static GetUnreadCountOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetUnreadCountOrderUseCase_Factory(orderRepositoryProvider);
  }

  public static GetUnreadCountOrderUseCase newInstance(OrderRepository orderRepository) {
    return new GetUnreadCountOrderUseCase(orderRepository);
  }
}

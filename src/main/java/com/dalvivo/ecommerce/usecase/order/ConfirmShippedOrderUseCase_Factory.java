/*
 * Builds ConfirmShippedOrderUseCase instances for Dagger. The stored OrderRepository provider is
 * read only inside get(), so no repository is requested when the factory is constructed or
 * created.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmShippedOrderUseCase_Factory implements Factory<ConfirmShippedOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ConfirmShippedOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ConfirmShippedOrderUseCase get() {
    return newInstance(orderRepositoryProvider.get());
  }

  public static ConfirmShippedOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ConfirmShippedOrderUseCase_Factory(orderRepositoryProvider);
  }

  /**
   * This static path skips the provider, so a caller that already has a repository can construct
   * the use case directly.
   */
  public static ConfirmShippedOrderUseCase newInstance(OrderRepository orderRepository) {
    return new ConfirmShippedOrderUseCase(orderRepository);
  }
}

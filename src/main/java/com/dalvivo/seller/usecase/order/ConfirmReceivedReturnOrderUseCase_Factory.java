/*
 * Creates ConfirmReceivedReturnOrderUseCase objects whose only dependency is an OrderRepository.
 * Each get() resolves it from the stored provider and passes it to newInstance.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmReceivedReturnOrderUseCase_Factory implements Factory<ConfirmReceivedReturnOrderUseCase> {
  /**
   * Holds a provider rather than a repository instance, so the repository is looked up at get()
   * time, not when the factory is built.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ConfirmReceivedReturnOrderUseCase_Factory(
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ConfirmReceivedReturnOrderUseCase get() {
    return newInstance(orderRepositoryProvider.get());
  }

  public static ConfirmReceivedReturnOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ConfirmReceivedReturnOrderUseCase_Factory(orderRepositoryProvider);
  }

  public static ConfirmReceivedReturnOrderUseCase newInstance(OrderRepository orderRepository) {
    return new ConfirmReceivedReturnOrderUseCase(orderRepository);
  }
}

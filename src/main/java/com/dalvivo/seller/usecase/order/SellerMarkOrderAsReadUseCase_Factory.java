/*
 * Creates SellerMarkOrderAsReadUseCase objects from a single OrderRepository. Each get() resolves
 * it from the stored provider and passes it to newInstance.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerMarkOrderAsReadUseCase_Factory implements Factory<SellerMarkOrderAsReadUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Stores the provider without calling it, so no repository is requested from it until a use case
   * is needed.
   */
  public SellerMarkOrderAsReadUseCase_Factory(
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public SellerMarkOrderAsReadUseCase get() {
    return newInstance(orderRepositoryProvider.get());
  }

  public static SellerMarkOrderAsReadUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new SellerMarkOrderAsReadUseCase_Factory(orderRepositoryProvider);
  }

  public static SellerMarkOrderAsReadUseCase newInstance(OrderRepository orderRepository) {
    return new SellerMarkOrderAsReadUseCase(orderRepository);
  }
}

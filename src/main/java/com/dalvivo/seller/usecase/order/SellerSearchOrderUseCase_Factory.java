/*
 * Supplies SellerSearchOrderUseCase objects, each built by newInstance from an OrderRepository
 * that get() obtains from the provider held since construction.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerSearchOrderUseCase_Factory implements Factory<SellerSearchOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public SellerSearchOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public SellerSearchOrderUseCase get() {
    // Each call makes one provider lookup and one new use case; this class reuses nothing between
    // calls.
    return newInstance(orderRepositoryProvider.get());
  }

  public static SellerSearchOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new SellerSearchOrderUseCase_Factory(orderRepositoryProvider);
  }

  public static SellerSearchOrderUseCase newInstance(OrderRepository orderRepository) {
    return new SellerSearchOrderUseCase(orderRepository);
  }
}

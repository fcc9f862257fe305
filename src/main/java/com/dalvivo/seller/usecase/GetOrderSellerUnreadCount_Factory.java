/*
 * Builds GetOrderSellerUnreadCount objects for Dagger from an OrderRepository provider. The
 * constructor only stores the provider, so the repository is not looked up until get() is called.
 */
package com.dalvivo.seller.usecase;

import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderSellerUnreadCount_Factory implements Factory<GetOrderSellerUnreadCount> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetOrderSellerUnreadCount_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetOrderSellerUnreadCount get() {
    // Each call creates a new use case object. Whether the repository inside it is shared depends
    // on how its provider is bound.
    return newInstance(orderRepositoryProvider.get());
  }

  public static GetOrderSellerUnreadCount_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetOrderSellerUnreadCount_Factory(orderRepositoryProvider);
  }

  public static GetOrderSellerUnreadCount newInstance(OrderRepository orderRepository) {
    return new GetOrderSellerUnreadCount(orderRepository);
  }
}

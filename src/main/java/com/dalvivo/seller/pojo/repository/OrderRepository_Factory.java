/*
 * Creates OrderRepository instances for Dagger by taking an OrderService from the held provider
 * inside get() and passing it through newInstance to the constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.OrderService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderService> orderServiceProvider;

  public OrderRepository_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  // Provider lookup is deferred to this call, and a separate OrderRepository is built every time
  // it runs.
  @Override
  public OrderRepository get() {
    return newInstance(orderServiceProvider.get());
  }

  public static OrderRepository_Factory create(Provider<OrderService> orderServiceProvider) {
    return new OrderRepository_Factory(orderServiceProvider);
  }

  // Builds the repository directly from a service the caller already holds.
  public static OrderRepository newInstance(OrderService orderService) {
    return new OrderRepository(orderService);
  }
}

/*
 * Creates OrderRepository for Dagger. get() resolves the stored OrderService provider and gives
 * the service to newInstance, which invokes the constructor. create() is the static entry point
 * for the component, and repeated get() calls build separate repositories.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.OrderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderService> orderServiceProvider;

  public OrderRepository_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderRepository get() {
    return newInstance(orderServiceProvider.get());
  }

  public static OrderRepository_Factory create(Provider<OrderService> orderServiceProvider) {
    return new OrderRepository_Factory(orderServiceProvider);
  }

  public static OrderRepository newInstance(OrderService orderService) {
    return new OrderRepository(orderService);
  }
}

/*
 * Declares the hook that fills an OrderDetailActivity's injectable members.
 */
package com.dalvivo.ecommerce.module.order.detail;

public interface OrderDetailActivity_GeneratedInjector {
  void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity);
}

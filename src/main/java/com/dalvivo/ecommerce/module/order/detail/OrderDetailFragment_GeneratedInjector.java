/*
 * Declares the hook that fills an OrderDetailFragment's injectable members.
 */
package com.dalvivo.ecommerce.module.order.detail;

public interface OrderDetailFragment_GeneratedInjector {
  void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment);
}

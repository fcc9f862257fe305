/*
 * Declares one method that takes an OrderDetailFragment for member injection.
 */
package com.dalvivo.seller.module.order.detail;

public interface OrderDetailFragment_GeneratedInjector {
  void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment);
}

/*
 * Declares the hook through which Dagger injects fields into OrdersFragment.
 */
package com.dalvivo.seller.module.order.manager;

public interface OrdersFragment_GeneratedInjector {
  void injectOrdersFragment(OrdersFragment ordersFragment);
}

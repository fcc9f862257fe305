/*
 * Declares one method that takes an OrdersFragment and injects its members.
 */
package com.dalvivo.ecommerce.module.order.manager;

public interface OrdersFragment_GeneratedInjector {
  void injectOrdersFragment(OrdersFragment ordersFragment);
}

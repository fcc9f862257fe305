/*
 * Declares one method that takes an OrderManagerFragment and injects its members.
 */
package com.dalvivo.ecommerce.module.order.manager;

public interface OrderManagerFragment_GeneratedInjector {
  void injectOrderManagerFragment(OrderManagerFragment orderManagerFragment);
}

/*
 * Declares one method that takes an OrderManagerProfileFragment and injects its members.
 */
package com.dalvivo.ecommerce.module.order.manager;

public interface OrderManagerProfileFragment_GeneratedInjector {
  void injectOrderManagerProfileFragment(OrderManagerProfileFragment orderManagerProfileFragment);
}

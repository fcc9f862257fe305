/*
 * Declares the single method that injects dependencies into a CheckOutFragment.
 */
package com.dalvivo.ecommerce.module.checkout;

public interface CheckOutFragment_GeneratedInjector {
  void injectCheckOutFragment(CheckOutFragment checkOutFragment);
}

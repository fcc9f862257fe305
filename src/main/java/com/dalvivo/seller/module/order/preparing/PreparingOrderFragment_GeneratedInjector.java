/*
 * Declares the method that injects dependencies into a given PreparingOrderFragment.
 */
package com.dalvivo.seller.module.order.preparing;

public interface PreparingOrderFragment_GeneratedInjector {
  void injectPreparingOrderFragment(PreparingOrderFragment preparingOrderFragment);
}

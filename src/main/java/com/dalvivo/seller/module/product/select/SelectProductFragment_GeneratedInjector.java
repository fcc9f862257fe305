/*
 * Declares the one method that injects a SelectProductFragment's dependencies.
 */
package com.dalvivo.seller.module.product.select;

public interface SelectProductFragment_GeneratedInjector {
  void injectSelectProductFragment(SelectProductFragment selectProductFragment);
}

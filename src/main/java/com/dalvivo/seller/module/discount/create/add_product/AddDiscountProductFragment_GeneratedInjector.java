/*
 * Declares the one method an injector implements to supply an AddDiscountProductFragment's
 * dependencies.
 */
package com.dalvivo.seller.module.discount.create.add_product;

public interface AddDiscountProductFragment_GeneratedInjector {
  void injectAddDiscountProductFragment(AddDiscountProductFragment addDiscountProductFragment);
}

/*
 * Declares the one method an injector implements to supply a DiscountTargetFragment's
 * dependencies.
 */
package com.dalvivo.seller.module.discount.create.target;

public interface DiscountTargetFragment_GeneratedInjector {
  void injectDiscountTargetFragment(DiscountTargetFragment discountTargetFragment);
}

/*
 * Declares one method through which a DiscountListFragment receives its injected dependencies.
 */
package com.dalvivo.seller.module.discount;

public interface DiscountListFragment_GeneratedInjector {
  void injectDiscountListFragment(DiscountListFragment discountListFragment);
}

/*
 * Declares the one method an injector implements to supply a CreateDiscountFragment's
 * dependencies.
 */
package com.dalvivo.seller.module.discount.create;

public interface CreateDiscountFragment_GeneratedInjector {
  void injectCreateDiscountFragment(CreateDiscountFragment createDiscountFragment);
}

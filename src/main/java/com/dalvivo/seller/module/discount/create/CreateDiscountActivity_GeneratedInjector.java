/*
 * Declares the one method an injector implements to supply a CreateDiscountActivity's
 * dependencies.
 */
package com.dalvivo.seller.module.discount.create;

public interface CreateDiscountActivity_GeneratedInjector {
  void injectCreateDiscountActivity(CreateDiscountActivity createDiscountActivity);
}

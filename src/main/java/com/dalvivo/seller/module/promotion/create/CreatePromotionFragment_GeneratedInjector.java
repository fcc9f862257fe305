/*
 * Declares the one method that injects a CreatePromotionFragment's dependencies.
 */
package com.dalvivo.seller.module.promotion.create;

public interface CreatePromotionFragment_GeneratedInjector {
  void injectCreatePromotionFragment(CreatePromotionFragment createPromotionFragment);
}

/*
 * Declares the single hook a component uses to inject PromotionSystemFragment's fields.
 */
package com.dalvivo.ecommerce.module.promotion.system;

public interface PromotionSystemFragment_GeneratedInjector {
  void injectPromotionSystemFragment(PromotionSystemFragment promotionSystemFragment);
}

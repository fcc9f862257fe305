/*
 * Interface with one method that fills a given PromotionFragment's injected dependencies.
 */
package com.dalvivo.ecommerce.module.promotion;

public interface PromotionFragment_GeneratedInjector {
  void injectPromotionFragment(PromotionFragment promotionFragment);
}

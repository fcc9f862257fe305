/*
 * Interface with one method that fills a given PromotionShopFragment's injected dependencies.
 */
package com.dalvivo.ecommerce.module.promotion.shop;

public interface PromotionShopFragment_GeneratedInjector {
  void injectPromotionShopFragment(PromotionShopFragment promotionShopFragment);
}

/*
 * Declares one method that takes a MyPromotionFragment and injects its dependencies into it.
 */
package com.dalvivo.seller.module.promotion.manager;

public interface MyPromotionFragment_GeneratedInjector {
  void injectMyPromotionFragment(MyPromotionFragment myPromotionFragment);
}

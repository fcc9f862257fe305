/*
 * Declares one method that takes a ShopReviewFragment to inject into.
 */
package com.dalvivo.modules.main.profile.shop.review;

public interface ShopReviewFragment_GeneratedInjector {
  void injectShopReviewFragment(ShopReviewFragment shopReviewFragment);
}

/*
 * Declares one hook that injects dependencies into a ShopReviewFragment instance.
 */
package com.dalvivo.ecommerce.module.review.order.shop;

public interface ShopReviewFragment_GeneratedInjector {
  void injectShopReviewFragment(ShopReviewFragment shopReviewFragment);
}

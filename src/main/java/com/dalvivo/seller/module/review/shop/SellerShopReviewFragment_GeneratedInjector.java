/*
 * Declares the method through which Hilt injects dependencies into a SellerShopReviewFragment.
 */
package com.dalvivo.seller.module.review.shop;

public interface SellerShopReviewFragment_GeneratedInjector {
  void injectSellerShopReviewFragment(SellerShopReviewFragment sellerShopReviewFragment);
}

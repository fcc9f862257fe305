/*
 * Declares the method through which Hilt injects dependencies into a SellerBuyerReviewFragment.
 */
package com.dalvivo.seller.module.review.buyer;

public interface SellerBuyerReviewFragment_GeneratedInjector {
  void injectSellerBuyerReviewFragment(SellerBuyerReviewFragment sellerBuyerReviewFragment);
}

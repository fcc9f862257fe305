/*
 * Declares one hook that injects dependencies into a BuyerReviewFragment instance.
 */
package com.dalvivo.ecommerce.module.review.order.buyer;

public interface BuyerReviewFragment_GeneratedInjector {
  void injectBuyerReviewFragment(BuyerReviewFragment buyerReviewFragment);
}

/*
 * Declares one hook that injects dependencies into an OrderReviewFragment instance.
 */
package com.dalvivo.ecommerce.module.review.order;

public interface OrderReviewFragment_GeneratedInjector {
  void injectOrderReviewFragment(OrderReviewFragment orderReviewFragment);
}

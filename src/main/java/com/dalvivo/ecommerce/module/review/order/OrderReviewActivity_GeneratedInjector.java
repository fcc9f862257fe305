/*
 * Declares one hook that injects dependencies into an OrderReviewActivity instance.
 */
package com.dalvivo.ecommerce.module.review.order;

public interface OrderReviewActivity_GeneratedInjector {
  void injectOrderReviewActivity(OrderReviewActivity orderReviewActivity);
}

/*
 * Declares the one method a component calls to inject dependencies into a ViewReviewOrderActivity.
 */
package com.dalvivo.seller.module.review.view;

public interface ViewReviewOrderActivity_GeneratedInjector {
  void injectViewReviewOrderActivity(ViewReviewOrderActivity viewReviewOrderActivity);
}

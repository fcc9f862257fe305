/*
 * Declares the one method a component calls to inject dependencies into a ViewBuyerReviewFragment.
 */
package com.dalvivo.seller.module.review.view;

public interface ViewBuyerReviewFragment_GeneratedInjector {
  void injectViewBuyerReviewFragment(ViewBuyerReviewFragment viewBuyerReviewFragment);
}

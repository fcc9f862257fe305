/*
 * Declares the one method a component calls to inject dependencies into a ViewShopReviewFragment.
 */
package com.dalvivo.seller.module.review.view;

public interface ViewShopReviewFragment_GeneratedInjector {
  void injectViewShopReviewFragment(ViewShopReviewFragment viewShopFragment);
}

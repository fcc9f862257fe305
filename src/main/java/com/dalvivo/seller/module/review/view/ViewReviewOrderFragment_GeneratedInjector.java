/*
 * Declares the one method a component calls to inject dependencies into a ViewReviewOrderFragment.
 */
package com.dalvivo.seller.module.review.view;

public interface ViewReviewOrderFragment_GeneratedInjector {
  void injectViewReviewOrderFragment(ViewReviewOrderFragment viewReviewOrderFragment);
}

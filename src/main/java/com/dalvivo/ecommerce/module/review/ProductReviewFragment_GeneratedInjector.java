/*
 * Declares the single hook a component uses to inject ProductReviewFragment's fields.
 */
package com.dalvivo.ecommerce.module.review;

public interface ProductReviewFragment_GeneratedInjector {
  void injectProductReviewFragment(ProductReviewFragment productReviewFragment);
}

/*
 * Declares the hook a Hilt component calls to inject ReviewOfProductFragment.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review;

public interface ReviewOfProductFragment_GeneratedInjector {
  void injectReviewOfProductFragment(ReviewOfProductFragment reviewOfProductFragment);
}

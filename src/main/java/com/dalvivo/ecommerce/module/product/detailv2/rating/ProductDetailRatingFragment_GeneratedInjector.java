/*
 * Declares the hook a Hilt component calls to inject ProductDetailRatingFragment.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

public interface ProductDetailRatingFragment_GeneratedInjector {
  void injectProductDetailRatingFragment(ProductDetailRatingFragment productDetailRatingFragment);
}

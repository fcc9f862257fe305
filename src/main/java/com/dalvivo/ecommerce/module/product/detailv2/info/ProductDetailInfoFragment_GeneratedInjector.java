/*
 * Declares the one hook a Hilt component uses to inject ProductDetailInfoFragment.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info;

public interface ProductDetailInfoFragment_GeneratedInjector {
  void injectProductDetailInfoFragment(ProductDetailInfoFragment productDetailInfoFragment);
}

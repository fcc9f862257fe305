/*
 * Declares how a ProductDetailV2Fragment receives its injected members.
 */
package com.dalvivo.ecommerce.module.product.detailv2;

public interface ProductDetailV2Fragment_GeneratedInjector {
  void injectProductDetailV2Fragment(ProductDetailV2Fragment productDetailV2Fragment);
}

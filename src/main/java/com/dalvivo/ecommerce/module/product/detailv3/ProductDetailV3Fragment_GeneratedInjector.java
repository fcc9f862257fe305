package com.dalvivo.ecommerce.module.product.detailv3;

/**
 * Declares one method that fills the dependencies of a ProductDetailV3Fragment.
 */
public interface ProductDetailV3Fragment_GeneratedInjector {
  void injectProductDetailV3Fragment(ProductDetailV3Fragment productDetailV3Fragment);
}

/*
 * Declares the method through which Hilt injects dependencies into a ProductsManagerFragment.
 */
package com.dalvivo.seller.module.product.manager;

public interface ProductsManagerFragment_GeneratedInjector {
  void injectProductsManagerFragment(ProductsManagerFragment productsManagerFragment);
}

/*
 * Declares how the dependency graph injects a ProductsDialogFragment's fields.
 */
package com.dalvivo.ecommerce.module.live_stream.product;

public interface ProductsDialogFragment_GeneratedInjector {
  void injectProductsDialogFragment(ProductsDialogFragment productsDialogFragment);
}

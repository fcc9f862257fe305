/*
 * Declares the hook through which a component injects a ProductSimilarFragment's members.
 */
package com.dalvivo.ecommerce.module.product.similar;

public interface ProductSimilarFragment_GeneratedInjector {
  void injectProductSimilarFragment(ProductSimilarFragment productSimilarFragment);
}

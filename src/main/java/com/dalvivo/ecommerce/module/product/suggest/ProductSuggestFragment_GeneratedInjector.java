package com.dalvivo.ecommerce.module.product.suggest;

/**
 * Declares the hook through which a component injects a ProductSuggestFragment's members.
 */
public interface ProductSuggestFragment_GeneratedInjector {
  void injectProductSuggestFragment(ProductSuggestFragment productSuggestFragment);
}

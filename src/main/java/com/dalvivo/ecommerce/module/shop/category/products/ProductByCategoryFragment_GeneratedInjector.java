/*
 * Declares the one method used to inject dependencies into a ProductByCategoryFragment.
 */
package com.dalvivo.ecommerce.module.shop.category.products;

public interface ProductByCategoryFragment_GeneratedInjector {
  void injectProductByCategoryFragment(ProductByCategoryFragment productByCategoryFragment);
}

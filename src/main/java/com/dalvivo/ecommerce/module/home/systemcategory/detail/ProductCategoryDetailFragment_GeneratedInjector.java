/*
 * Declares the one method a component uses to inject a ProductCategoryDetailFragment.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail;

public interface ProductCategoryDetailFragment_GeneratedInjector {
  void injectProductCategoryDetailFragment(ProductCategoryDetailFragment productCategoryDetailFragment);
}

/*
 * Declares the method a component calls to inject a CategoryOptionFragment's dependencies.
 */
package com.dalvivo.seller.module.product.create.categoryoption;

public interface CategoryOptionFragment_GeneratedInjector {
  void injectCategoryOptionFragment(CategoryOptionFragment categoryOptionFragment);
}

/*
 * Contract through which the Hilt component injects dependencies into a ProductOfCategoryFragment.
 */
package com.dalvivo.seller.module.home.category.product;

public interface ProductOfCategoryFragment_GeneratedInjector {
  void injectProductOfCategoryFragment(
      ProductOfCategoryFragment productOfCategoryFragment);
}

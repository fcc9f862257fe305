/*
 * Declares the hook through which a component injects SearchCategoryShopFragment's fields.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

public interface SearchCategoryShopFragment_GeneratedInjector {
  void injectSearchCategoryShopFragment(SearchCategoryShopFragment searchCategoryShopFragment);
}

/*
 * Declares the hook through which a SearchCategoryFragment receives its injected dependencies.
 */
package com.dalvivo.seller.module.product.create.category.search;

public interface SearchCategoryFragment_GeneratedInjector {
  void injectSearchCategoryFragment(SearchCategoryFragment searchCategoryFragment);
}

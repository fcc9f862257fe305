/*
 * Declares the method through which the Hilt component fills in the injectable fields of a
 * SearchShopsResultFragment.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist;

public interface SearchShopsResultFragment_GeneratedInjector {
  void injectSearchShopsResultFragment(SearchShopsResultFragment searchShopsResultFragment);
}

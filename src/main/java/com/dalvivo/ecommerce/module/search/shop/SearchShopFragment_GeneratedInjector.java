/*
 * Declares the injection method that fills a SearchShopFragment's dependencies.
 */
package com.dalvivo.ecommerce.module.search.shop;

public interface SearchShopFragment_GeneratedInjector {
  void injectSearchShopFragment(SearchShopFragment searchShopFragment);
}

/*
 * Declares the method through which Hilt injects dependencies into a SearchProductFragment.
 */
package com.dalvivo.seller.module.product.search;

public interface SearchProductFragment_GeneratedInjector {
  void injectSearchProductFragment(SearchProductFragment searchProductFragment);
}

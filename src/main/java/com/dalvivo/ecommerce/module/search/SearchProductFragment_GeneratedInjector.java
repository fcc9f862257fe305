/*
 * Declares one method that fills a SearchProductFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.search;

public interface SearchProductFragment_GeneratedInjector {
  void injectSearchProductFragment(SearchProductFragment searchProductFragment);
}

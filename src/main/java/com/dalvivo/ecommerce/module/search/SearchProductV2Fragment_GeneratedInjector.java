/*
 * Declares one method that fills a SearchProductV2Fragment's injected fields.
 */
package com.dalvivo.ecommerce.module.search;

public interface SearchProductV2Fragment_GeneratedInjector {
  void injectSearchProductV2Fragment(SearchProductV2Fragment searchProductV2Fragment);
}

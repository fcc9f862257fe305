/*
 * Declares the method a component implements to fill a TrendingKeywordProductFragment's injected
 * fields.
 */
package com.dalvivo.ecommerce.module.trending;

public interface TrendingKeywordProductFragment_GeneratedInjector {
  void injectTrendingKeywordProductFragment(
      TrendingKeywordProductFragment trendingKeywordProductFragment);
}

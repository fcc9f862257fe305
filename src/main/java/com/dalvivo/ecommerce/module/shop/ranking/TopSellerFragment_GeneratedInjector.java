/*
 * One method through which a TopSellerFragment gets its fields injected.
 */
package com.dalvivo.ecommerce.module.shop.ranking;

public interface TopSellerFragment_GeneratedInjector {
  void injectTopSellerFragment(TopSellerFragment topSellerFragment);
}

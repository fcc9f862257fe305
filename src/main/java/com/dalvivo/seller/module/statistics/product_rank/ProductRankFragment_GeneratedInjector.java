/*
 * Declares one method that supplies dependencies to a ProductRankFragment instance.
 */
package com.dalvivo.seller.module.statistics.product_rank;

public interface ProductRankFragment_GeneratedInjector {
  void injectProductRankFragment(ProductRankFragment productRankFragment);
}

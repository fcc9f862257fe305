/*
 * Declares one method that supplies dependencies to a FullProductRankFragment instance.
 */
package com.dalvivo.seller.module.statistics.product_rank;

public interface FullProductRankFragment_GeneratedInjector {
  void injectFullProductRankFragment(FullProductRankFragment fullProductRankFragment);
}

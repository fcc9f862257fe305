/*
 * Hook through which Hilt injects the members of a ShopStatisticsFragment.
 */
package com.dalvivo.seller.module.statistics;

public interface ShopStatisticsFragment_GeneratedInjector {
  void injectShopStatisticsFragment(ShopStatisticsFragment shopStatisticsFragment);
}

/*
 * Hook through which Hilt injects the members of a ManagerSizeChartFragment.
 */
package com.dalvivo.seller.module.sizechart.manager;

public interface ManagerSizeChartFragment_GeneratedInjector {
  void injectManagerSizeChartFragment(ManagerSizeChartFragment managerSizeChartFragment);
}

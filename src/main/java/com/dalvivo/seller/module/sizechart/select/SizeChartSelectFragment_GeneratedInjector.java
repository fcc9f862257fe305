/*
 * Hook through which Hilt injects the members of a SizeChartSelectFragment.
 */
package com.dalvivo.seller.module.sizechart.select;

public interface SizeChartSelectFragment_GeneratedInjector {
  void injectSizeChartSelectFragment(SizeChartSelectFragment sizeChartSelectFragment);
}

/*
 * Declares the method through which Hilt's component injects the fields of a
 * SizeChartCompleteCreatingFragment.
 */
package com.dalvivo.seller.module.sizechart.create.complete_create;

public interface SizeChartCompleteCreatingFragment_GeneratedInjector {
  void injectSizeChartCompleteCreatingFragment(
      SizeChartCompleteCreatingFragment sizeChartCompleteCreatingFragment);
}

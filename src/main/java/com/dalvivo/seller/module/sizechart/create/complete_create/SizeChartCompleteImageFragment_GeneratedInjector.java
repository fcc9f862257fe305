/*
 * Declares the method through which Hilt's component injects the fields of a
 * SizeChartCompleteImageFragment.
 */
package com.dalvivo.seller.module.sizechart.create.complete_create;

public interface SizeChartCompleteImageFragment_GeneratedInjector {
  void injectSizeChartCompleteImageFragment(
      SizeChartCompleteImageFragment sizeChartCompleteImageFragment);
}

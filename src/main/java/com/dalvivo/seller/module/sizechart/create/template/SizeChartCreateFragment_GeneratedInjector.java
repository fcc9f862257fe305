/*
 * Declares the method through which Hilt's component injects the fields of a
 * SizeChartCreateFragment.
 */
package com.dalvivo.seller.module.sizechart.create.template;

public interface SizeChartCreateFragment_GeneratedInjector {
  void injectSizeChartCreateFragment(SizeChartCreateFragment sizeChartCreateFragment);
}

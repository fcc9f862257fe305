/*
 * Declares the method through which Hilt's component injects the fields of a
 * SizeChartSelectOptionDialog.
 */
package com.dalvivo.seller.module.sizechart.create.select_option;

public interface SizeChartSelectOptionDialog_GeneratedInjector {
  void injectSizeChartSelectOptionDialog(SizeChartSelectOptionDialog sizeChartSelectOptionDialog);
}

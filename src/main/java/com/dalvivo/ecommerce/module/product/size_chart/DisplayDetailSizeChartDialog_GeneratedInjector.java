package com.dalvivo.ecommerce.module.product.size_chart;

/**
 * Declares the hook through which a component injects a DisplayDetailSizeChartDialog's members.
 */
public interface DisplayDetailSizeChartDialog_GeneratedInjector {
  void injectDisplayDetailSizeChartDialog(DisplayDetailSizeChartDialog displayDetailSizeChartDialog);
}

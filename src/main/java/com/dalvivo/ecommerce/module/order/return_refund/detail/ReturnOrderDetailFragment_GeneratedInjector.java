/*
 * Declares the one method that fills a ReturnOrderDetailFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail;

public interface ReturnOrderDetailFragment_GeneratedInjector {
  void injectReturnOrderDetailFragment(ReturnOrderDetailFragment returnOrderDetailFragment);
}

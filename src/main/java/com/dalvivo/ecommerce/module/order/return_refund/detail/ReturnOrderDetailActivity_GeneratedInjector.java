/*
 * Declares the one method that fills a ReturnOrderDetailActivity's injected fields.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail;

public interface ReturnOrderDetailActivity_GeneratedInjector {
  void injectReturnOrderDetailActivity(ReturnOrderDetailActivity returnOrderDetailActivity);
}

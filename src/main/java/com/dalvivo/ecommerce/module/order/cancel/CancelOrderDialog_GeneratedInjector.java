/*
 * Declares the hook that fills a CancelOrderDialog's injectable members.
 */
package com.dalvivo.ecommerce.module.order.cancel;

public interface CancelOrderDialog_GeneratedInjector {
  void injectCancelOrderDialog(CancelOrderDialog cancelOrderDialog);
}

/*
 * Declares one method that takes a CancelOrderDialog for member injection.
 */
package com.dalvivo.seller.module.order.cancel;

public interface CancelOrderDialog_GeneratedInjector {
  void injectCancelOrderDialog(CancelOrderDialog cancelOrderDialog);
}

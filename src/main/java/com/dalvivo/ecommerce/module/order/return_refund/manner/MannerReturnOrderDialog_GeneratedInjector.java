/*
 * Declares the one method that fills a MannerReturnOrderDialog's injected fields.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner;

public interface MannerReturnOrderDialog_GeneratedInjector {
  void injectMannerReturnOrderDialog(MannerReturnOrderDialog mannerReturnOrderDialog);
}

/*
 * Declares one hook that fills the injectable fields of a given ReasonReturnOrderDialog.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason;

public interface ReasonReturnOrderDialog_GeneratedInjector {
  void injectReasonReturnOrderDialog(ReasonReturnOrderDialog reasonReturnOrderDialog);
}

/*
 * Declares the hook the dependency component calls to inject a ReasonRejectReturnOrderDialog's
 * fields.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason;

public interface ReasonRejectReturnOrderDialog_GeneratedInjector {
  void injectReasonRejectReturnOrderDialog(
      ReasonRejectReturnOrderDialog reasonRejectReturnOrderDialog);
}

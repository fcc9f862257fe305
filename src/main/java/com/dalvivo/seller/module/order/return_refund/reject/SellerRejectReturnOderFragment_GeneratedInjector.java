/*
 * Declares the hook the dependency component calls to inject a SellerRejectReturnOderFragment's
 * fields.
 */
package com.dalvivo.seller.module.order.return_refund.reject;

public interface SellerRejectReturnOderFragment_GeneratedInjector {
  void injectSellerRejectReturnOderFragment(
      SellerRejectReturnOderFragment sellerRejectReturnOderFragment);
}

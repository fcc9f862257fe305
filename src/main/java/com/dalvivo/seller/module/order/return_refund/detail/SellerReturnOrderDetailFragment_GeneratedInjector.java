/*
 * Declares the method that injects dependencies into a given SellerReturnOrderDetailFragment.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

public interface SellerReturnOrderDetailFragment_GeneratedInjector {
  void injectSellerReturnOrderDetailFragment(
      SellerReturnOrderDetailFragment sellerReturnOrderDetailFragment);
}

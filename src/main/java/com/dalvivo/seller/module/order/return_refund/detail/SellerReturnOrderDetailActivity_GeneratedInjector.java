/*
 * Declares the method that injects dependencies into a given SellerReturnOrderDetailActivity.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

public interface SellerReturnOrderDetailActivity_GeneratedInjector {
  void injectSellerReturnOrderDetailActivity(
      SellerReturnOrderDetailActivity sellerReturnOrderDetailActivity);
}

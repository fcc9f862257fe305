/*
 * Declares one method that takes a SellerOrderDetailActivity for member injection.
 */
package com.dalvivo.seller.module.order.detail;

public interface SellerOrderDetailActivity_GeneratedInjector {
  void injectSellerOrderDetailActivity(SellerOrderDetailActivity sellerOrderDetailActivity);
}

/*
 * Declares the hook through which Dagger injects fields into OrderManagerSellerActivity.
 */
package com.dalvivo.seller.module.order.manager;

public interface OrderManagerSellerActivity_GeneratedInjector {
  void injectOrderManagerSellerActivity(OrderManagerSellerActivity orderManagerSellerActivity);
}

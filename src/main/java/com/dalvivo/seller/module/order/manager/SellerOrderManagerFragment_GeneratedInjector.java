/*
 * Declares the hook through which Dagger injects fields into SellerOrderManagerFragment.
 */
package com.dalvivo.seller.module.order.manager;

public interface SellerOrderManagerFragment_GeneratedInjector {
  void injectSellerOrderManagerFragment(SellerOrderManagerFragment sellerOrderManagerFragment);
}

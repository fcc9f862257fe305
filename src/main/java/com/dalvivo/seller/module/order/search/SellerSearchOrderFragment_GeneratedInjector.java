/*
 * Declares the hook the dependency component calls to inject SellerSearchOrderFragment fields.
 */
package com.dalvivo.seller.module.order.search;

public interface SellerSearchOrderFragment_GeneratedInjector {
  void injectSellerSearchOrderFragment(SellerSearchOrderFragment sellerSearchOrderFragment);
}

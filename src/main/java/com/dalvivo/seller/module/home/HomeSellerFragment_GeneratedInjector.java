/*
 * Declares the hook through which a Hilt component injects fields into HomeSellerFragment.
 */
package com.dalvivo.seller.module.home;

public interface HomeSellerFragment_GeneratedInjector {
  void injectHomeSellerFragment(HomeSellerFragment homeSellerFragment);
}

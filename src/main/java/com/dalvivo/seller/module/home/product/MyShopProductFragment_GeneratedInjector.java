/*
 * Contract through which the Hilt component injects dependencies into a MyShopProductFragment.
 */
package com.dalvivo.seller.module.home.product;

public interface MyShopProductFragment_GeneratedInjector {
  void injectMyShopProductFragment(MyShopProductFragment myShopProductFragment);
}

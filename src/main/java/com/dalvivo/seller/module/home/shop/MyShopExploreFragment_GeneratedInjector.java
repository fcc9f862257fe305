/*
 * Declares one method that injects dependencies into a MyShopExploreFragment instance.
 */
package com.dalvivo.seller.module.home.shop;

public interface MyShopExploreFragment_GeneratedInjector {
  void injectMyShopExploreFragment(MyShopExploreFragment myShopExploreFragment);
}

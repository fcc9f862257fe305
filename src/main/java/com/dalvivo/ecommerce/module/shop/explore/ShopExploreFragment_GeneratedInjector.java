/*
 * Declares the single method through which a component injects a ShopExploreFragment.
 */
package com.dalvivo.ecommerce.module.shop.explore;

public interface ShopExploreFragment_GeneratedInjector {
  void injectShopExploreFragment(ShopExploreFragment shopExploreFragment);
}

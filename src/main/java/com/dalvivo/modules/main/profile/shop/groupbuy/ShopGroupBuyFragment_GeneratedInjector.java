/*
 * Declares one method that takes a ShopGroupBuyFragment to inject into.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy;

public interface ShopGroupBuyFragment_GeneratedInjector {
  void injectShopGroupBuyFragment(ShopGroupBuyFragment shopGroupBuyFragment);
}

/*
 * Declares one method that injects dependencies into a GroupBuyShopFragment.
 */
package com.dalvivo.seller.module.groupbuy.manager;

public interface GroupBuyShopFragment_GeneratedInjector {
  void injectGroupBuyShopFragment(GroupBuyShopFragment groupBuyShopFragment);
}

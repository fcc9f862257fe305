/*
 * Declares one method that injects dependencies into a GroupBuyShopManagerFragment.
 */
package com.dalvivo.seller.module.groupbuy.manager;

public interface GroupBuyShopManagerFragment_GeneratedInjector {
  void injectGroupBuyShopManagerFragment(GroupBuyShopManagerFragment groupBuyShopManagerFragment);
}

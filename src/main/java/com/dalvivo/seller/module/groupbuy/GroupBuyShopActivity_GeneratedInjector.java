/*
 * Declares the one method an injector implements to supply a GroupBuyShopActivity's dependencies.
 */
package com.dalvivo.seller.module.groupbuy;

public interface GroupBuyShopActivity_GeneratedInjector {
  void injectGroupBuyShopActivity(GroupBuyShopActivity groupBuyShopActivity);
}

/*
 * Declares the one method a Dagger component calls to fill a ShopListFragment's injected members.
 */
package com.dalvivo.ecommerce.module.shop.list;

public interface ShopListFragment_GeneratedInjector {
  void injectShopListFragment(ShopListFragment shopListFragment);
}

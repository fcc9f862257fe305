/*
 * Contract through which the Hilt component injects dependencies into a MyShopCategoryFragment.
 */
package com.dalvivo.seller.module.home.category;

public interface MyShopCategoryFragment_GeneratedInjector {
  void injectMyShopCategoryFragment(MyShopCategoryFragment myShopCategoryFragment);
}

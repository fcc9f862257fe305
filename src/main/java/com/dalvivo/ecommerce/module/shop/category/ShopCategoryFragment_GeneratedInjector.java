/*
 * Declares the one method used to inject dependencies into a ShopCategoryFragment.
 */
package com.dalvivo.ecommerce.module.shop.category;

public interface ShopCategoryFragment_GeneratedInjector {
  void injectShopCategoryFragment(ShopCategoryFragment shopCategoryFragment);
}

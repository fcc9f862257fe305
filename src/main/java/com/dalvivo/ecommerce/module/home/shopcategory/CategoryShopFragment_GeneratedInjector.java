/*
 * One-method contract for a component to inject a CategoryShopFragment's fields.
 */
package com.dalvivo.ecommerce.module.home.shopcategory;

public interface CategoryShopFragment_GeneratedInjector {
  void injectCategoryShopFragment(CategoryShopFragment categoryShopFragment);
}

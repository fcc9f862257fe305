/*
 * One method through which a ShopProductFragment gets its fields injected.
 */
package com.dalvivo.ecommerce.module.shop.product;

public interface ShopProductFragment_GeneratedInjector {
  void injectShopProductFragment(ShopProductFragment shopProductFragment);
}

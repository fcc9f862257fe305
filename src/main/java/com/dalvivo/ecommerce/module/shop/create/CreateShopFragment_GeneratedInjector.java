/*
 * Declares the one method used to inject dependencies into a CreateShopFragment.
 */
package com.dalvivo.ecommerce.module.shop.create;

public interface CreateShopFragment_GeneratedInjector {
  void injectCreateShopFragment(CreateShopFragment createShopFragment);
}

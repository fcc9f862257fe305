/*
 * Declares the one method through which the injector fills a SettingShippingShopFragment's fields.
 */
package com.dalvivo.seller.module.address;

public interface SettingShippingShopFragment_GeneratedInjector {
  void injectSettingShippingShopFragment(
      SettingShippingShopFragment settingShippingShopFragment);
}

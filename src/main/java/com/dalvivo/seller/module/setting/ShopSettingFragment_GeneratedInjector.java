/*
 * Declares the one method a component calls to inject dependencies into a ShopSettingFragment.
 */
package com.dalvivo.seller.module.setting;

public interface ShopSettingFragment_GeneratedInjector {
  void injectShopSettingFragment(ShopSettingFragment shopSettingFragment);
}

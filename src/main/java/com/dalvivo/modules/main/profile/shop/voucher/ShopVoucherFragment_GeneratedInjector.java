/*
 * Declares the hook the Hilt component uses to inject a ShopVoucherFragment's fields.
 */
package com.dalvivo.modules.main.profile.shop.voucher;

public interface ShopVoucherFragment_GeneratedInjector {
  void injectShopVoucherFragment(ShopVoucherFragment shopVoucherFragment);
}

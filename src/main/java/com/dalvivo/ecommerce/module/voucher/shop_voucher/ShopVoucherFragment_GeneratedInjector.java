/*
 * Hilt's component implements this interface to inject ShopVoucherFragment's members.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher;

public interface ShopVoucherFragment_GeneratedInjector {
  void injectShopVoucherFragment(ShopVoucherFragment shopVoucherFragment);
}

/*
 * Declares the one method a component implements to fill the injected fields of a
 * PreviewShopVoucherDialog.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher;

public interface PreviewShopVoucherDialog_GeneratedInjector {
  void injectPreviewShopVoucherDialog(PreviewShopVoucherDialog previewShopVoucherDialog);
}

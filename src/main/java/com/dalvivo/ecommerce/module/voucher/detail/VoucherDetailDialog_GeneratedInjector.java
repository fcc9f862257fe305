/*
 * Declares the one method a component implements to fill the injected fields of a
 * VoucherDetailDialog.
 */
package com.dalvivo.ecommerce.module.voucher.detail;

public interface VoucherDetailDialog_GeneratedInjector {
  void injectVoucherDetailDialog(VoucherDetailDialog voucherDetailDialog);
}

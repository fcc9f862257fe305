/*
 * Declares one method that injects dependencies into a MyVoucherDetailDialog instance.
 */
package com.dalvivo.seller.module.home.voucher;

public interface MyVoucherDetailDialog_GeneratedInjector {
  void injectMyVoucherDetailDialog(MyVoucherDetailDialog myVoucherDetailDialog);
}

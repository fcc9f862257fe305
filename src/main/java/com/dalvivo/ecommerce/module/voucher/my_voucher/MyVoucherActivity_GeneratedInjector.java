/*
 * Declares the one method a component implements to fill the injected fields of a
 * MyVoucherActivity.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher;

public interface MyVoucherActivity_GeneratedInjector {
  void injectMyVoucherActivity(MyVoucherActivity myVoucherActivity);
}

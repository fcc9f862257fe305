/*
 * Declares the one method a component implements to fill the injected fields of a
 * MyVoucherFragment.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher;

public interface MyVoucherFragment_GeneratedInjector {
  void injectMyVoucherFragment(MyVoucherFragment myVoucherFragment);
}

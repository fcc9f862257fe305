/*
 * Declares the one method a component implements to fill the injected fields of a
 * MyVoucherProfileFragment.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher;

public interface MyVoucherProfileFragment_GeneratedInjector {
  void injectMyVoucherProfileFragment(MyVoucherProfileFragment myVoucherProfileFragment);
}

/*
 * Declares the method a component implements to inject an AddVoucherFragment.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher;

public interface AddVoucherFragment_GeneratedInjector {
  void injectAddVoucherFragment(AddVoucherFragment addVoucherFragment);
}

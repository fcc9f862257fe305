/*
 * Declares the hook the Hilt component uses to inject a VoucherInAccountFragment.
 */
package com.dalvivo.modules.main.profile.voucher;

public interface VoucherInAccountFragment_GeneratedInjector {
  void injectVoucherInAccountFragment(VoucherInAccountFragment voucherInAccountFragment);
}

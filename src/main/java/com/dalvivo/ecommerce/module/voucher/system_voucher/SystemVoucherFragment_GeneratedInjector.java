/*
 * Hilt's component implements this interface to inject SystemVoucherFragment's members.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher;

public interface SystemVoucherFragment_GeneratedInjector {
  void injectSystemVoucherFragment(SystemVoucherFragment systemVoucherFragment);
}

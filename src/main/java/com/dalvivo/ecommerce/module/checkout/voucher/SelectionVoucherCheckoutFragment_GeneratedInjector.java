/*
 * Declares one method that hands a SelectionVoucherCheckoutFragment over for dependency injection.
 */
package com.dalvivo.ecommerce.module.checkout.voucher;

public interface SelectionVoucherCheckoutFragment_GeneratedInjector {
  void injectSelectionVoucherCheckoutFragment(SelectionVoucherCheckoutFragment selectionVoucherCheckoutFragment);
}

/*
 * Declares one method through which a SelectAddressDetailFragment is handed over for injection.
 */
package com.dalvivo.seller.module.address.create;

public interface SelectAddressDetailFragment_GeneratedInjector {
  void injectSelectAddressDetailFragment(SelectAddressDetailFragment selectAddressDetailFragment);
}

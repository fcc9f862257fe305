/*
 * Declares one method through which an AddAddressFragment is handed over for injection.
 */
package com.dalvivo.seller.module.address.create;

public interface AddAddressFragment_GeneratedInjector {
  void injectAddAddressFragment(AddAddressFragment addAddressFragment);
}

/*
 * Declares one method that injects dependencies into an AddAddressFragment.
 */
package com.dalvivo.ecommerce.module.address;

public interface AddAddressFragment_GeneratedInjector {
  void injectAddAddressFragment(AddAddressFragment addAddressFragment);
}

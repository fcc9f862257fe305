/*
 * Declares one method that injects dependencies into an AddressManagerFragment.
 */
package com.dalvivo.ecommerce.module.address.manager;

public interface AddressManagerFragment_GeneratedInjector {
  void injectAddressManagerFragment(AddressManagerFragment addressManagerFragment);
}

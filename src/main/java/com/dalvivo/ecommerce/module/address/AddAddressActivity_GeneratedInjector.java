/*
 * Declares one method that injects dependencies into an AddAddressActivity.
 */
package com.dalvivo.ecommerce.module.address;

public interface AddAddressActivity_GeneratedInjector {
  void injectAddAddressActivity(AddAddressActivity addAddressActivity);
}

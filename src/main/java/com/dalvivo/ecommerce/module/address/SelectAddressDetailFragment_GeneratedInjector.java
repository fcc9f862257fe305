/*
 * Declares one method that injects dependencies into a SelectAddressDetailFragment.
 */
package com.dalvivo.ecommerce.module.address;

public interface SelectAddressDetailFragment_GeneratedInjector {
  void injectSelectAddressDetailFragment(SelectAddressDetailFragment selectAddressDetailFragment);
}

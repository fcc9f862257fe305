/*
 * Declares one method that injects dependencies into a SelectionAddressFragment.
 */
package com.dalvivo.ecommerce.module.address;

public interface SelectionAddressFragment_GeneratedInjector {
  void injectSelectionAddressFragment(SelectionAddressFragment selectionAddressFragment);
}

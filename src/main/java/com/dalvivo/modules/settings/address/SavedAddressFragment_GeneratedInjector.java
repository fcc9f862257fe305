/*
 * Declares the hook through which the container fills a SavedAddressFragment's fields.
 */
package com.dalvivo.modules.settings.address;

public interface SavedAddressFragment_GeneratedInjector {
  void injectSavedAddressFragment(SavedAddressFragment savedAddressFragment);
}

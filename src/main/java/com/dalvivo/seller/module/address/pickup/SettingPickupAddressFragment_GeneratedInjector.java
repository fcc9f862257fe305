/*
 * Declares one method through which a SettingPickupAddressFragment is handed over for injection.
 */
package com.dalvivo.seller.module.address.pickup;

public interface SettingPickupAddressFragment_GeneratedInjector {
  void injectSettingPickupAddressFragment(
      SettingPickupAddressFragment settingPickupAddressFragment);
}

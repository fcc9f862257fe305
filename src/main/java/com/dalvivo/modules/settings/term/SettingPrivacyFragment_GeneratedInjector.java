/*
 * Declares the method a component calls to inject dependencies into a SettingPrivacyFragment.
 */
package com.dalvivo.modules.settings.term;

public interface SettingPrivacyFragment_GeneratedInjector {
  void injectSettingPrivacyFragment(SettingPrivacyFragment unsafeCastedFragment);
}

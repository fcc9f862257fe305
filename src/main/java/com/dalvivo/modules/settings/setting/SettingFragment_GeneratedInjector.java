/*
 * Declares the method a component calls to inject dependencies into a SettingFragment.
 */
package com.dalvivo.modules.settings.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment unsafeCastedFragment);
}

/*
 * Declares the method a component calls to inject dependencies into a SettingTermFragment.
 */
package com.dalvivo.modules.settings.term;

public interface SettingTermFragment_GeneratedInjector {
  void injectSettingTermFragment(SettingTermFragment unsafeCastedFragment);
}

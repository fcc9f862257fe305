/*
 * Declares the method through which the injection component fills in a SettingPasswordFragment.
 */
package com.dalvivo.modules.settings.password;

public interface SettingPasswordFragment_GeneratedInjector {
  void injectSettingPasswordFragment(SettingPasswordFragment settingPasswordFragment);
}

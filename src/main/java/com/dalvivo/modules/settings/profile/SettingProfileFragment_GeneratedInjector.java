/*
 * Declares the method through which the injection component fills in a SettingProfileFragment.
 */
package com.dalvivo.modules.settings.profile;

public interface SettingProfileFragment_GeneratedInjector {
  void injectSettingProfileFragment(SettingProfileFragment settingProfileFragment);
}

/*
 * Declares the method through which the injection component fills in a SettingProfileActivity.
 */
package com.dalvivo.modules.settings.profile;

public interface SettingProfileActivity_GeneratedInjector {
  void injectSettingProfileActivity(SettingProfileActivity settingProfileActivity);
}

/*
 * Declares the method through which the injection component fills in a
 * SettingNotificationFragment.
 */
package com.dalvivo.modules.settings.notification;

public interface SettingNotificationFragment_GeneratedInjector {
  void injectSettingNotificationFragment(SettingNotificationFragment settingNotificationFragment);
}

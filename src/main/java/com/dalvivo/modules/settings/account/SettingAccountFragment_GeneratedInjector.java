/*
 * Declares the hook through which the container fills a SettingAccountFragment's fields.
 */
package com.dalvivo.modules.settings.account;

public interface SettingAccountFragment_GeneratedInjector {
  void injectSettingAccountFragment(SettingAccountFragment settingAccountFragment);
}

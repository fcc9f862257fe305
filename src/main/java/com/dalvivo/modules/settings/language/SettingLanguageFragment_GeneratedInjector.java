/*
 * Declares one method through which a SettingLanguageFragment gets its injected members.
 */
package com.dalvivo.modules.settings.language;

public interface SettingLanguageFragment_GeneratedInjector {
  void injectSettingLanguageFragment(SettingLanguageFragment settingLanguageFragment);
}

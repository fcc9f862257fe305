/*
 * Declares one method through which a DarkModeFragment gets its injected members.
 */
package com.dalvivo.modules.settings.darkmode;

public interface DarkModeFragment_GeneratedInjector {
  void injectDarkModeFragment(DarkModeFragment darkModeFragment);
}

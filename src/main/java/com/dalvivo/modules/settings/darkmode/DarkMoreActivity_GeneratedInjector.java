/*
 * Declares one method through which a DarkMoreActivity gets its injected members.
 */
package com.dalvivo.modules.settings.darkmode;

public interface DarkMoreActivity_GeneratedInjector {
  void injectDarkMoreActivity(DarkMoreActivity darkMoreActivity);
}

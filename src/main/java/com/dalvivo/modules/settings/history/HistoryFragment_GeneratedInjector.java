/*
 * Declares one method through which a HistoryFragment gets its injected members.
 */
package com.dalvivo.modules.settings.history;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}

/*
 * Interface with a single void method that takes an IntentActivity instance.
 */
package com.dalvivo.modules.base;

public interface IntentActivity_GeneratedInjector {
  void injectIntentActivity(IntentActivity intentActivity);
}

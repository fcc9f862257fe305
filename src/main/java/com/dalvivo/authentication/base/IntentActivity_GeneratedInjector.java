/*
 * Declares the one method that injects dependencies into an IntentActivity.
 */
package com.dalvivo.authentication.base;

public interface IntentActivity_GeneratedInjector {
  void injectIntentActivity(IntentActivity intentActivity);
}

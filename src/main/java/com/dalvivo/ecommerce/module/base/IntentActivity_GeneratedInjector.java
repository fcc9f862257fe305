/*
 * Declares one method that injects dependencies into a given IntentActivity.
 */
package com.dalvivo.ecommerce.module.base;

public interface IntentActivity_GeneratedInjector {
  void injectIntentActivity(IntentActivity intentActivity);
}

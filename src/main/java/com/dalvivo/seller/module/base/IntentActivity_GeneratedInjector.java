/*
 * Declares one method through which an IntentActivity receives its injected dependencies.
 */
package com.dalvivo.seller.module.base;

public interface IntentActivity_GeneratedInjector {
  void injectIntentActivity(IntentActivity intentActivity);
}

/*
 * Declares the one method a component uses to inject a ViewStreamActivity.
 */
package com.dalvivo.ecommerce.module.live_stream;

public interface ViewStreamActivity_GeneratedInjector {
  void injectViewStreamActivity(ViewStreamActivity viewStreamActivity);
}

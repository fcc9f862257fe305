/*
 * Declares one method that fills in a DeepLinkActivity's injected members.
 */
package com.dalvivo.deeplink;

public interface DeepLinkActivity_GeneratedInjector {
  void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);
}

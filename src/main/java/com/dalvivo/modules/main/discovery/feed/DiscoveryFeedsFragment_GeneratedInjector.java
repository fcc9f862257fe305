/*
 * Declares the hook a Hilt component implements to inject a DiscoveryFeedsFragment's dependencies.
 */
package com.dalvivo.modules.main.discovery.feed;

public interface DiscoveryFeedsFragment_GeneratedInjector {
  void injectDiscoveryFeedsFragment(DiscoveryFeedsFragment discoveryFeedsFragment);
}

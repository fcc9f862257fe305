/*
 * Declares the hook a Hilt component implements to inject a DiscoveryFeedsDetailFragment's
 * dependencies.
 */
package com.dalvivo.modules.main.discovery.feed;

public interface DiscoveryFeedsDetailFragment_GeneratedInjector {
  void injectDiscoveryFeedsDetailFragment(DiscoveryFeedsDetailFragment discoveryFeedsDetailFragment);
}

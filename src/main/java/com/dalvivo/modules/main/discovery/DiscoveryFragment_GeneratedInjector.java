/*
 * Declares the hook a Hilt component implements to inject a DiscoveryFragment's dependencies.
 */
package com.dalvivo.modules.main.discovery;

public interface DiscoveryFragment_GeneratedInjector {
  void injectDiscoveryFragment(DiscoveryFragment discoveryFragment);
}

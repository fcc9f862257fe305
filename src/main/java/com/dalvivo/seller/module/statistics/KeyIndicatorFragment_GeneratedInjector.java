/*
 * Hook through which Hilt injects the members of a KeyIndicatorFragment.
 */
package com.dalvivo.seller.module.statistics;

public interface KeyIndicatorFragment_GeneratedInjector {
  void injectKeyIndicatorFragment(KeyIndicatorFragment keyIndicatorFragment);
}

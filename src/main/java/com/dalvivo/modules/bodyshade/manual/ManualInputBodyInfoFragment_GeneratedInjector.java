/*
 * Declares one callback that injects dependencies into a ManualInputBodyInfoFragment.
 */
package com.dalvivo.modules.bodyshade.manual;

public interface ManualInputBodyInfoFragment_GeneratedInjector {
  void injectManualInputBodyInfoFragment(ManualInputBodyInfoFragment manualInputBodyInfoFragment);
}

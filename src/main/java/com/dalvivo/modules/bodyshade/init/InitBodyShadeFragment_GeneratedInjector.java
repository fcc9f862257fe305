/*
 * Declares one callback that injects dependencies into an InitBodyShadeFragment.
 */
package com.dalvivo.modules.bodyshade.init;

public interface InitBodyShadeFragment_GeneratedInjector {
  void injectInitBodyShadeFragment(InitBodyShadeFragment initBodyShadeFragment);
}

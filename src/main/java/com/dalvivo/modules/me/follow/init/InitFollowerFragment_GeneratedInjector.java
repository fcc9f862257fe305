/*
 * Declares the hook the Hilt component uses to inject an InitFollowerFragment.
 */
package com.dalvivo.modules.me.follow.init;

public interface InitFollowerFragment_GeneratedInjector {
  void injectInitFollowerFragment(InitFollowerFragment initFollowerFragment);
}

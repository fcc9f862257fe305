/*
 * Declares one method that takes a MyFeedsFragment and injects its dependencies into it.
 */
package com.dalvivo.modules.main.profile.feed;

public interface MyFeedsFragment_GeneratedInjector {
  void injectMyFeedsFragment(MyFeedsFragment myFeedsFragment);
}

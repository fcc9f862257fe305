/*
 * Declares the method that injects dependencies into a UserFeedsFragment.
 */
package com.dalvivo.modules.user.posts;

public interface UserFeedsFragment_GeneratedInjector {
  void injectUserFeedsFragment(UserFeedsFragment userFeedsFragment);
}

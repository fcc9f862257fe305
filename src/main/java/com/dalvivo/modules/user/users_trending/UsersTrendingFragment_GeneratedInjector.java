/*
 * Declares the method that injects dependencies into a UsersTrendingFragment.
 */
package com.dalvivo.modules.user.users_trending;

public interface UsersTrendingFragment_GeneratedInjector {
  void injectUsersTrendingFragment(UsersTrendingFragment usersTrendingFragment);
}

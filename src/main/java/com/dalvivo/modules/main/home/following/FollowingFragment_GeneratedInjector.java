/*
 * Single-method contract for injecting the fields of a given FollowingFragment instance.
 */
package com.dalvivo.modules.main.home.following;

public interface FollowingFragment_GeneratedInjector {
  void injectFollowingFragment(FollowingFragment followingFragment);
}

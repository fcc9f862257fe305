/*
 * Declares the method through which a ProfileFollowingFragment receives its dependencies.
 */
package com.dalvivo.modules.follow.following;

public interface ProfileFollowingFragment_GeneratedInjector {
  void injectProfileFollowingFragment(ProfileFollowingFragment Fragment);
}

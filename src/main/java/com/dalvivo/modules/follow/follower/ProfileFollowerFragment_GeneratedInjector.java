/*
 * Declares the method through which a ProfileFollowerFragment receives its dependencies.
 */
package com.dalvivo.modules.follow.follower;

public interface ProfileFollowerFragment_GeneratedInjector {
  void injectProfileFollowerFragment(ProfileFollowerFragment Fragment);
}

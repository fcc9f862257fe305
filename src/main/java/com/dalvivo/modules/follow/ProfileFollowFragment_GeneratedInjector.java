/*
 * Declares a single method taking a ProfileFollowFragment, for a component to implement.
 */
package com.dalvivo.modules.follow;

public interface ProfileFollowFragment_GeneratedInjector {
  void injectProfileFollowFragment(ProfileFollowFragment profileFollowFragment);
}

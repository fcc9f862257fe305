/*
 * Declares a single method taking a ProfileFollowActivity, for a component to implement.
 */
package com.dalvivo.modules.follow;

public interface ProfileFollowActivity_GeneratedInjector {
  void injectProfileFollowActivity(ProfileFollowActivity profileFollowActivity);
}

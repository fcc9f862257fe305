/*
 * Declares a single injection method that receives a UserProfileActivity instance.
 */
package com.dalvivo.modules.user;

public interface UserProfileActivity_GeneratedInjector {
  void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}

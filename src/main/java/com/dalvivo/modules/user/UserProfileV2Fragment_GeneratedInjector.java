/*
 * Declares a single injection method that receives a UserProfileV2Fragment instance.
 */
package com.dalvivo.modules.user;

public interface UserProfileV2Fragment_GeneratedInjector {
  void injectUserProfileV2Fragment(UserProfileV2Fragment userProfileV2Fragment);
}

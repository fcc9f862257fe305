/*
 * Declares a single injection method that receives a UserProfileFragment instance.
 */
package com.dalvivo.modules.user;

public interface UserProfileFragment_GeneratedInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}

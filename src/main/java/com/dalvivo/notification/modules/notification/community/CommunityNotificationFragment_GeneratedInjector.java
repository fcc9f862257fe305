/*
 * Declares the method through which a CommunityNotificationFragment receives its injected fields.
 */
package com.dalvivo.notification.modules.notification.community;

public interface CommunityNotificationFragment_GeneratedInjector {
  void injectCommunityNotificationFragment(
      CommunityNotificationFragment communityNotificationFragment);
}

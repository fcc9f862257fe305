/*
 * Declares one method that takes a NotificationFragment, for an implementing component to inject
 * it.
 */
package com.dalvivo.modules.notification;

public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}

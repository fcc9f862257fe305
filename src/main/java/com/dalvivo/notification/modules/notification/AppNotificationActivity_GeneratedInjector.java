/*
 * Declares the method through which an AppNotificationActivity receives its injected fields.
 */
package com.dalvivo.notification.modules.notification;

public interface AppNotificationActivity_GeneratedInjector {
  void injectAppNotificationActivity(AppNotificationActivity appNotificationActivity);
}

/*
 * Interface with a single void method that takes an FcmService instance.
 */
package com.dalvivo.fcm;

public interface FcmService_GeneratedInjector {
  void injectFcmService(FcmService fcmService);
}

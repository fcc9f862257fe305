/*
 * Interface with one method that takes a BackgroundService to have its members injected.
 */
package com.dalvivo;

public interface BackgroundService_GeneratedInjector {
  void injectBackgroundService(BackgroundService backgroundService);
}

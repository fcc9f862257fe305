package com.dalvivo.services;

/**
 * Entry point through which a Dagger component fills the fields of ChangeUserStatusOffService.
 */
public interface ChangeUserStatusOffService_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link com.dalvivo.services.ChangeUserStatusOffService} instance.
   *
   * @param instance The instance into which dependencies will be injected.
   */
  void injectChangeUserStatusOffService(
      ChangeUserStatusOffService instance);
}

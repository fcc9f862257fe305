package com.dalvivo.services;

/**
 * Entry point through which a Dagger component fills ChangeUserStatusOnService fields.
 */
public interface ChangeUserStatusOnService_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link com.dalvivo.services.ChangeUserStatusOnService} instance.
   *
   * @param instance The instance into which dependencies will be injected.
   */
  void injectChangeUserStatusOnService(
      ChangeUserStatusOnService instance);
}

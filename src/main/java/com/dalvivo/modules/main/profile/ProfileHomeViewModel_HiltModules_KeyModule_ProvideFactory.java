/*
 * Serves the ProfileHomeViewModel key string from KeyModule.provide as a Factory. create returns
 * one shared instance that is built lazily through InstanceHolder. provide throws if the module
 * method ever returns null.
 */
package com.dalvivo.modules.main.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

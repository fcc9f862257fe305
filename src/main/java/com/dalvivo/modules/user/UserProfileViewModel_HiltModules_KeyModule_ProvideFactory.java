/*
 * Wraps KeyModule.provide() as a Factory<String>. create() returns one shared instance from a
 * holder class that Java initialises on first access. get() and provide() both return the view
 * model's class name after a not-null check.
 */
package com.dalvivo.modules.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide() as a Dagger Factory for the PersonalViewModel key string. One
 * stateless instance is shared through the InstanceHolder idiom, which creates it lazily on the
 * first create(). provide() rejects a null result through checkNotNullFromProvides.
 */
package com.dalvivo.modules.main.profile.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PersonalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PersonalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

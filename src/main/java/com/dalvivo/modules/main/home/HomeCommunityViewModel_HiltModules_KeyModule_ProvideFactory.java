/*
 * Dagger factory for the KeyModule key string, shared as one stateless instance. create() returns
 * the holder's INSTANCE, which the JVM builds lazily when InstanceHolder is first loaded.
 * provide() rejects a null return from KeyModule.provide() through Preconditions.
 */
package com.dalvivo.modules.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeCommunityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeCommunityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeCommunityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeCommunityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeCommunityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

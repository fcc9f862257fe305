/*
 * Exposes KeyModule.provide() as a Dagger Factory for the ShopProfileViewModel key string. A
 * single stateless instance is shared through the InstanceHolder idiom and created lazily on the
 * first create(). provide() rejects a null result through checkNotNullFromProvides.
 */
package com.dalvivo.modules.main.profile.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

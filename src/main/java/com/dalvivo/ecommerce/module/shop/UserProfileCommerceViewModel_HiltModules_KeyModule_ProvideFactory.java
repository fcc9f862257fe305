/*
 * Supplies the UserProfileCommerceViewModel key string from KeyModule as a Factory and rejects a
 * null result.
 */
package com.dalvivo.ecommerce.module.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileCommerceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileCommerceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when the holder class is first loaded. Sharing it works
    // because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserProfileCommerceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserProfileCommerceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileCommerceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

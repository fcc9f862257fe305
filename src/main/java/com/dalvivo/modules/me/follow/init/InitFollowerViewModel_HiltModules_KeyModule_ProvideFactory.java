/*
 * Exposes KeyModule.provide() as a Dagger Factory of the view model's key string, using one
 * stateless shared instance.
 */
package com.dalvivo.modules.me.follow.init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitFollowerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitFollowerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitFollowerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final InitFollowerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitFollowerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

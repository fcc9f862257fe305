/*
 * Wraps KeyModule.provide() as a Factory<String>. create() returns one shared instance held in a
 * holder class, which Java initialises on first access. get() and provide() both return the view
 * model's class name after a not-null check.
 */
package com.dalvivo.modules.suggest.interest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitInterestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitInterestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitInterestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InitInterestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitInterestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

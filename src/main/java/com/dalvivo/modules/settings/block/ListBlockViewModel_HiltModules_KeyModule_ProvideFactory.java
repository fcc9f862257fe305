/*
 * Supplies the ListBlockViewModel key string as a Factory by delegating to KeyModule.provide. It
 * throws if that method returns null.
 */
package com.dalvivo.modules.settings.block;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListBlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListBlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ListBlockViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the one shared factory until create() first runs. Class
   * initialization makes that creation happen only once across threads.
   */
  private static final class InstanceHolder {
    private static final ListBlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListBlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

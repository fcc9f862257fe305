/*
 * Exposes KeyModule.provide() as a Dagger factory for the view model's key string. create()
 * returns one shared instance, held in a holder class that the JVM initializes on first use.
 * provide() rejects a null result from the module.
 */
package com.dalvivo.modules.bbook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbookStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BbookStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BbookStoreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BbookStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BbookStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

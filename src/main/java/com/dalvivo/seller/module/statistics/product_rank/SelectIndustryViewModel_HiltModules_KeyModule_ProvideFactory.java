/*
 * Exposes KeyModule's key string as a Dagger Factory through one shared instance. create returns a
 * singleton that is built on first access to InstanceHolder, and both get and provide forward to
 * KeyModule.provide with a not-null check on the result.
 */
package com.dalvivo.seller.module.statistics.product_rank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectIndustryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectIndustryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module would throw here rather than being added to the key set.
    return Preconditions.checkNotNullFromProvides(SelectIndustryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectIndustryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectIndustryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

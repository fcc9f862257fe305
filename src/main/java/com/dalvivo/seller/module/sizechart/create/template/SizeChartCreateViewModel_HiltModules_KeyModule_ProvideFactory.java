/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String that supplies the create view
 * model's class-name key. get() and the static provide() return the same string.
 */
package com.dalvivo.seller.module.sizechart.create.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SizeChartCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SizeChartCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared InstanceHolder instance, so repeated create() calls never allocate a new
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module method returns null, upholding Dagger's non-null
    // contract for @Provides values.
    return Preconditions.checkNotNullFromProvides(SizeChartCreateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SizeChartCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SizeChartCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

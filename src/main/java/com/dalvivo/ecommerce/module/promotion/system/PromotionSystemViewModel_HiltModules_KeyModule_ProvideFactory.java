/*
 * Supplies the view model's key string from KeyModule.provide through one shared factory instance.
 */
package com.dalvivo.ecommerce.module.promotion.system;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionSystemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PromotionSystemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only on first use, so class initialization creates the single
    // instance once and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(PromotionSystemViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PromotionSystemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionSystemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

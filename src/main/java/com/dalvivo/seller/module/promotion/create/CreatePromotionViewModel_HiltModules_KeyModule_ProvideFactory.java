/*
 * Supplies the promotion ViewModel's key string as a Factory. create() hands back one holder
 * instance, and get() delegates to provide().
 */
package com.dalvivo.seller.module.promotion.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; KeyModule.provide() returns a constant, so
    // this never happens here.
    return Preconditions.checkNotNullFromProvides(CreatePromotionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePromotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

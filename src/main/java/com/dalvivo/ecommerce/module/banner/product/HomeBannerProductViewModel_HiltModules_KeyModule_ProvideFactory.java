/*
 * Wraps KeyModule.provide() as a Dagger factory for the ViewModel's key string. One stateless
 * instance is shared by all callers.
 */
package com.dalvivo.ecommerce.module.banner.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeBannerProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeBannerProductViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which is on the first
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide(  ) {
    // Throws if the module method returns null. The constant string it returns keeps that from
    // happening.
    return Preconditions.checkNotNullFromProvides(HomeBannerProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeBannerProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBannerProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

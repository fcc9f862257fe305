/*
 * Supplies the BannersViewModel key string to Dagger by delegating to KeyModule.provide and
 * rejecting a null result.
 */
package com.dalvivo.seller.module.banner.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BannersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared, created lazily the first time
    // InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(BannersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BannersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BannersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

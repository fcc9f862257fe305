/*
 * Supplies the CreateBannerViewModel key string to Dagger by delegating to KeyModule.provide and
 * rejecting a null result.
 */
package com.dalvivo.seller.module.banner.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared, created lazily the first time
    // InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(CreateBannerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

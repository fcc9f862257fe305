/*
 * Serves the view model's key string through a factory. create returns one shared instance held in
 * a nested class, which the JVM initializes on first use. get and provide both return
 * KeyModule.provide() after a non-null check.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BannerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BannerDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BannerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BannerDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

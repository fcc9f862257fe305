/*
 * Exposes the CreateFeedViewModel key string from KeyModule as a Factory, backed by one shared
 * instance.
 */
package com.dalvivo.modules.feed.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same object, created lazily on first load of InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException on a null result, which the constant here never produces.
    return Preconditions.checkNotNullFromProvides(CreateFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide as a Factory of String for the component. The static create method
 * returns one shared instance from a lazily loaded holder, and provide routes the key through
 * checkNotNullFromProvides, which throws if it is null.
 */
package com.dalvivo.modules.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on first use, giving a single lazily built instance without
   * synchronization.
   */
  private static final class InstanceHolder {
    private static final CreateFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Dagger Factory of the view model key string and shares one factory
 * instance.
 */
package com.dalvivo.modules.shared.storyview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoryViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoryViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if the module method ever yields null, which @Provides
    // methods may not do.
    return Preconditions.checkNotNullFromProvides(StoryViewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers creating INSTANCE until the first create() call, and the JVM keeps
   * that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final StoryViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoryViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

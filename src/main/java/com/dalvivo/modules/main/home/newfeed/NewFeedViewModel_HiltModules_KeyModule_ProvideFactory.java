/*
 * Supplies the view model's key string to Dagger through a stateless factory that is shared as a
 * single instance.
 */
package com.dalvivo.modules.main.home.newfeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NewFeedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final NewFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies a BadWordsFilterManager from CommonModule.INSTANCE. create() returns one shared
 * factory, and get() delegates to the static method, which calls the module each time.
 */
package com.dalvivo.di;

import com.dalvivo.shared.BadWordsFilterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesBadWordsFilterManagerFactory implements Factory<BadWordsFilterManager> {
  @Override
  public BadWordsFilterManager get() {
    return providesBadWordsFilterManager();
  }

  public static CommonModule_ProvidesBadWordsFilterManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadWordsFilterManager providesBadWordsFilterManager() {
    // If the module returns null, this throws a NullPointerException, so the binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesBadWordsFilterManager());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvidesBadWordsFilterManagerFactory INSTANCE = new CommonModule_ProvidesBadWordsFilterManagerFactory();
  }
}

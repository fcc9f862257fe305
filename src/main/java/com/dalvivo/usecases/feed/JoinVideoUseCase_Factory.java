/*
 * Hands out JoinVideoUseCase objects, which take no dependencies, through one shared factory
 * instance.
 */
package com.dalvivo.usecases.feed;

import dagger.internal.Factory;

public final class JoinVideoUseCase_Factory implements Factory<JoinVideoUseCase> {
  @Override
  public JoinVideoUseCase get() {
    return newInstance();
  }

  public static JoinVideoUseCase_Factory create() {
    // The nested holder is initialised on first use, so the JVM creates this single factory lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static JoinVideoUseCase newInstance() {
    return new JoinVideoUseCase();
  }

  private static final class InstanceHolder {
    private static final JoinVideoUseCase_Factory INSTANCE = new JoinVideoUseCase_Factory();
  }
}

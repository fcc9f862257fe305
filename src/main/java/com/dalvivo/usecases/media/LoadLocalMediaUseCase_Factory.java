/*
 * Supplies LoadLocalMediaUseCase objects to Dagger; the use case takes no dependencies, so get()
 * just calls newInstance().
 */
package com.dalvivo.usecases.media;

import dagger.internal.Factory;

public final class LoadLocalMediaUseCase_Factory implements Factory<LoadLocalMediaUseCase> {
  @Override
  public LoadLocalMediaUseCase get() {
    return newInstance();
  }

  public static LoadLocalMediaUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadLocalMediaUseCase newInstance() {
    return new LoadLocalMediaUseCase();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so every caller shares
   * one lazily built factory without any locking.
   */
  private static final class InstanceHolder {
    private static final LoadLocalMediaUseCase_Factory INSTANCE = new LoadLocalMediaUseCase_Factory();
  }
}

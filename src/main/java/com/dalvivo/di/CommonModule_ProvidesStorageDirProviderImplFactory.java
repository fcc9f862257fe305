/*
 * Supplies a StorageDirProviderImpl from CommonModule.INSTANCE with no inputs, which is the type
 * CommonModule_ProvidesStorageDirProviderFactory expects. create() returns one shared factory, and
 * get() calls the module each time.
 */
package com.dalvivo.di;

import com.dalvivo.shared.StorageDirProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesStorageDirProviderImplFactory implements Factory<StorageDirProviderImpl> {
  @Override
  public StorageDirProviderImpl get() {
    return providesStorageDirProviderImpl();
  }

  public static CommonModule_ProvidesStorageDirProviderImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StorageDirProviderImpl providesStorageDirProviderImpl() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesStorageDirProviderImpl());
  }

  /**
   * In this lazy holder the JVM builds INSTANCE on the first create() call, only once.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvidesStorageDirProviderImplFactory INSTANCE = new CommonModule_ProvidesStorageDirProviderImplFactory();
  }
}

/*
 * Binds the StorageDirProvider type by getting a StorageDirProviderImpl from the injected provider
 * and passing it through CommonModule.INSTANCE.providesStorageDirProvider. Consumers ask for the
 * interface type while the implementation comes from its own provider. Every get() does a fresh
 * provider lookup and a fresh module call.
 */
package com.dalvivo.di;

import com.dalvivo.shared.StorageDirProvider;
import com.dalvivo.shared.StorageDirProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvidesStorageDirProviderFactory implements Factory<StorageDirProvider> {
  private final Provider<StorageDirProviderImpl> storageDirProviderImplProvider;

  public CommonModule_ProvidesStorageDirProviderFactory(
      Provider<StorageDirProviderImpl> storageDirProviderImplProvider) {
    this.storageDirProviderImplProvider = storageDirProviderImplProvider;
  }

  @Override
  public StorageDirProvider get() {
    return providesStorageDirProvider(storageDirProviderImplProvider.get());
  }

  public static CommonModule_ProvidesStorageDirProviderFactory create(
      Provider<StorageDirProviderImpl> storageDirProviderImplProvider) {
    return new CommonModule_ProvidesStorageDirProviderFactory(storageDirProviderImplProvider);
  }

  public static StorageDirProvider providesStorageDirProvider(
      StorageDirProviderImpl storageDirProviderImpl) {
    // Whatever the module returns is null-checked, and a null aborts with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesStorageDirProvider(storageDirProviderImpl));
  }
}

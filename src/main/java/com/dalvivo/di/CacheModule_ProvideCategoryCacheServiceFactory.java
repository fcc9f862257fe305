/*
 * Supplies a CategoryService cache object from CacheModule.INSTANCE and needs no inputs. The
 * factory itself is one shared instance, while each get() calls the module method again.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.caches.CategoryCacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideCategoryCacheServiceFactory implements Factory<CategoryCacheService> {
  @Override
  public CategoryCacheService get() {
    return provideCategoryCacheService();
  }

  public static CacheModule_ProvideCategoryCacheServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryCacheService provideCategoryCacheService() {
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideCategoryCacheService());
  }

  /**
   * In this holder class the JVM initializes INSTANCE lazily on the first create() call, only
   * once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CacheModule_ProvideCategoryCacheServiceFactory INSTANCE = new CacheModule_ProvideCategoryCacheServiceFactory();
  }
}

/*
 * Supplies a new CategoryCacheService on every get() call, through a single shared factory that
 * holds no state.
 */
package com.dalvivo.pojo.caches;

import dagger.internal.Factory;

public final class CategoryCacheService_Factory implements Factory<CategoryCacheService> {
  @Override
  public CategoryCacheService get() {
    return newInstance();
  }

  public static CategoryCacheService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryCacheService newInstance() {
    return new CategoryCacheService();
  }

  /**
   * The JVM loads this holder only on first use of INSTANCE, so create() always returns the same
   * factory object.
   */
  private static final class InstanceHolder {
    private static final CategoryCacheService_Factory INSTANCE = new CategoryCacheService_Factory();
  }
}

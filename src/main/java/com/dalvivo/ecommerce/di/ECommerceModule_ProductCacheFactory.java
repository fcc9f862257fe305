/*
 * Hands Dagger the ProductCache from the ECommerceModule singleton; the factory needs no inputs,
 * so one shared factory instance serves every create() call.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ECommerceModule_ProductCacheFactory implements Factory<ProductCache> {
  @Override
  public ProductCache get() {
    return productCache();
  }

  public static ECommerceModule_ProductCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductCache productCache() {
    return Preconditions.checkNotNullFromProvides(ECommerceModule.INSTANCE.productCache());
  }

  /**
   * Loaded on the first create() call, so JVM class initialization makes the single factory lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ECommerceModule_ProductCacheFactory INSTANCE = new ECommerceModule_ProductCacheFactory();
  }
}

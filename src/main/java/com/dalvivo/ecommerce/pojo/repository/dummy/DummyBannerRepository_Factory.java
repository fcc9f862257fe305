/*
 * Supplies DummyBannerRepository objects, which need no dependencies. create hands out one shared
 * factory, while get builds a new repository on each call.
 */
package com.dalvivo.ecommerce.pojo.repository.dummy;

import dagger.internal.Factory;

public final class DummyBannerRepository_Factory implements Factory<DummyBannerRepository> {
  @Override
  public DummyBannerRepository get() {
    return newInstance();
  }

  public static DummyBannerRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DummyBannerRepository newInstance() {
    return new DummyBannerRepository();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is created
   * once, the first time create is called.
   */
  private static final class InstanceHolder {
    private static final DummyBannerRepository_Factory INSTANCE = new DummyBannerRepository_Factory();
  }
}

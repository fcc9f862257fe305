/*
 * Supplies DummyFeedbackRepository objects with no dependencies. The factory itself is shared
 * through a holder, but get constructs a new repository on every call.
 */
package com.dalvivo.ecommerce.pojo.repository.dummy;

import dagger.internal.Factory;

public final class DummyFeedbackRepository_Factory implements Factory<DummyFeedbackRepository> {
  @Override
  public DummyFeedbackRepository get() {
    return newInstance();
  }

  public static DummyFeedbackRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DummyFeedbackRepository newInstance() {
    return new DummyFeedbackRepository();
  }

  /**
   * The JVM loads this holder lazily on first access, so INSTANCE is built once, the first time
   * create runs.
   */
  private static final class InstanceHolder {
    private static final DummyFeedbackRepository_Factory INSTANCE = new DummyFeedbackRepository_Factory();
  }
}

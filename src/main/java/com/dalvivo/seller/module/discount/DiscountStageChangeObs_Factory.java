/*
 * Creates DiscountStageChangeObs through its no-argument constructor. create() always returns the
 * same lazily built factory, but each get() or newInstance() call makes a new
 * DiscountStageChangeObs.
 */
package com.dalvivo.seller.module.discount;

import dagger.internal.Factory;

public final class DiscountStageChangeObs_Factory implements Factory<DiscountStageChangeObs> {
  @Override
  public DiscountStageChangeObs get() {
    return newInstance();
  }

  public static DiscountStageChangeObs_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscountStageChangeObs newInstance() {
    return new DiscountStageChangeObs();
  }

  private static final class InstanceHolder {
    private static final DiscountStageChangeObs_Factory INSTANCE = new DiscountStageChangeObs_Factory();
  }
}

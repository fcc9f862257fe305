/*
 * Hands Dagger ProductStateChangeObs objects through one shared, stateless factory. Each get()
 * calls the no-argument constructor via newInstance.
 */
package com.dalvivo.seller.module.product.manager;

import dagger.internal.Factory;

public final class ProductStateChangeObs_Factory implements Factory<ProductStateChangeObs> {
  @Override
  public ProductStateChangeObs get() {
    return newInstance();
  }

  public static ProductStateChangeObs_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductStateChangeObs newInstance() {
    return new ProductStateChangeObs();
  }

  /**
   * The holder class defers creating the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final ProductStateChangeObs_Factory INSTANCE = new ProductStateChangeObs_Factory();
  }
}

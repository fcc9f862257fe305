/*
 * Supplies a PaymentManager from CommonModule.INSTANCE. The factory takes no dependencies, so the
 * one shared instance from create() serves all callers, and each get() runs the module method
 * again.
 */
package com.dalvivo.di;

import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesPaymentManagerFactory implements Factory<PaymentManager> {
  @Override
  public PaymentManager get() {
    return providesPaymentManager();
  }

  public static CommonModule_ProvidesPaymentManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentManager providesPaymentManager() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesPaymentManager());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvidesPaymentManagerFactory INSTANCE = new CommonModule_ProvidesPaymentManagerFactory();
  }
}

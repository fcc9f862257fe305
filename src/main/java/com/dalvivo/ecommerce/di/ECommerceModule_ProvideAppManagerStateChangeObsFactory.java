/*
 * Supplies the AppManagerStateChangeObs from the ECommerceModule singleton, with a null check on
 * the module's result. The factory takes no dependencies, so create() returns one shared instance
 * held in a lazily loaded nested class.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ECommerceModule_ProvideAppManagerStateChangeObsFactory implements Factory<AppManagerStateChangeObs> {
  @Override
  public AppManagerStateChangeObs get() {
    // Calls the module on every get(); whether the same observer comes back each time depends on
    // that module method.
    return provideAppManagerStateChangeObs();
  }

  public static ECommerceModule_ProvideAppManagerStateChangeObsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppManagerStateChangeObs provideAppManagerStateChangeObs() {
    return Preconditions.checkNotNullFromProvides(ECommerceModule.INSTANCE.provideAppManagerStateChangeObs());
  }

  private static final class InstanceHolder {
    private static final ECommerceModule_ProvideAppManagerStateChangeObsFactory INSTANCE = new ECommerceModule_ProvideAppManagerStateChangeObsFactory();
  }
}

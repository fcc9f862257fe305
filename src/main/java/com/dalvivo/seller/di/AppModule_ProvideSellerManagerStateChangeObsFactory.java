/*
 * Exposes the SellerManagerStateChangeObs that AppModule.INSTANCE provides, with no dependencies.
 * Each get() calls the module method again, and a null result is rejected rather than passed on.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.share.SellerManagerStateChangeObs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSellerManagerStateChangeObsFactory implements Factory<SellerManagerStateChangeObs> {
  @Override
  public SellerManagerStateChangeObs get() {
    return provideSellerManagerStateChangeObs();
  }

  public static AppModule_ProvideSellerManagerStateChangeObsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SellerManagerStateChangeObs provideSellerManagerStateChangeObs() {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSellerManagerStateChangeObs());
  }

  /**
   * The JVM loads this holder only on first access, so create() returns one shared factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideSellerManagerStateChangeObsFactory INSTANCE = new AppModule_ProvideSellerManagerStateChangeObsFactory();
  }
}

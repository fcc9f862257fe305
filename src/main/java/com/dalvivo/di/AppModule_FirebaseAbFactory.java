/*
 * Supplies FirebaseAB from AppModule.INSTANCE.firebaseAb, which needs no inputs, so the factory
 * holds no state and create always returns one shared instance.
 */
package com.dalvivo.di;

import com.dalvivo.abtest.FirebaseAB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FirebaseAbFactory implements Factory<FirebaseAB> {
  @Override
  public FirebaseAB get() {
    return firebaseAb();
  }

  public static AppModule_FirebaseAbFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAB firebaseAb() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.firebaseAb());
  }

  /**
   * The nested holder class builds the shared factory the first time create uses it, and class
   * initialisation runs that setup only once.
   */
  private static final class InstanceHolder {
    private static final AppModule_FirebaseAbFactory INSTANCE = new AppModule_FirebaseAbFactory();
  }
}

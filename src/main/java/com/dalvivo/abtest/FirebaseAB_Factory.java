/*
 * Supplies FirebaseAB objects: create() returns one shared factory held in a nested class that the
 * JVM initializes on first use, while get() and newInstance() build a new FirebaseAB on each call.
 */
package com.dalvivo.abtest;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseAB_Factory implements Factory<FirebaseAB> {
  @Override
  public FirebaseAB get() {
    return newInstance();
  }

  public static FirebaseAB_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAB newInstance() {
    return new FirebaseAB();
  }

  private static final class InstanceHolder {
    private static final FirebaseAB_Factory INSTANCE = new FirebaseAB_Factory();
  }
}

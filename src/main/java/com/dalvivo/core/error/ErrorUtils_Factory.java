/*
 * Supplies ErrorUtils by calling its constructor with a Context taken from the provider on each
 * get, so every call makes a new instance and no null check is needed.
 */
package com.dalvivo.core.error;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorUtils_Factory implements Factory<ErrorUtils> {
  private final Provider<Context> contextProvider;

  public ErrorUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorUtils get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorUtils_Factory create(Provider<Context> contextProvider) {
    return new ErrorUtils_Factory(contextProvider);
  }

  public static ErrorUtils newInstance(Context context) {
    return new ErrorUtils(context);
  }
}

/*
 * Supplies ToroUtils: get fetches a Context from the provider, passes it to
 * AppModule.INSTANCE.toroUtils, and returns the result only if Preconditions finds it non-null,
 * throwing otherwise.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.modules.shared.utils.ToroUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ToroUtilsFactory implements Factory<ToroUtils> {
  private final Provider<Context> contextProvider;

  public AppModule_ToroUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToroUtils get() {
    return toroUtils(contextProvider.get());
  }

  public static AppModule_ToroUtilsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ToroUtilsFactory(contextProvider);
  }

  /**
   * Static form that takes the Context directly and keeps the same null check.
   */
  public static ToroUtils toroUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.toroUtils(context));
  }
}

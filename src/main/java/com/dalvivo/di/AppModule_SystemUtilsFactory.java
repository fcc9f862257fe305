/*
 * Supplies SystemUtils from AppModule.INSTANCE.systemUtils using a Context obtained from the
 * provider each time get runs; a null return from the module makes Preconditions throw.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.modules.shared.utils.SystemUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SystemUtilsFactory implements Factory<SystemUtils> {
  private final Provider<Context> contextProvider;

  public AppModule_SystemUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemUtils get() {
    return systemUtils(contextProvider.get());
  }

  /**
   * Wraps the provider without calling it, so building the factory never touches a Context.
   */
  public static AppModule_SystemUtilsFactory create(Provider<Context> contextProvider) {
    return new AppModule_SystemUtilsFactory(contextProvider);
  }

  public static SystemUtils systemUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.systemUtils(context));
  }
}

/*
 * Supplies AppConfig from AppModule.INSTANCE.appConfig, pulling a Context from the provider on
 * every get; Preconditions turns a null result from the module into an exception.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppConfigFactory implements Factory<AppConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_AppConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return appConfig(contextProvider.get());
  }

  public static AppModule_AppConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_AppConfigFactory(contextProvider);
  }

  /**
   * Callable directly with a Context to skip the provider, with the same null check.
   */
  public static AppConfig appConfig(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appConfig(context));
  }
}

/*
 * Builds the toro exoplayer Config for injection. The Context is not captured when the factory is
 * built. Each get() pulls a Context from its provider at that moment and hands it to
 * MainModule.provideToroConfig.
 */
package com.dalvivo.modules.main.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

public final class MainModule_ProvideToroConfigFactory implements Factory<Config> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideToroConfigFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Config get() {
    // The Context is resolved on every call, so each Config is built with whatever Context the
    // provider returns at that time.
    return provideToroConfig(module, contextProvider.get());
  }

  public static MainModule_ProvideToroConfigFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideToroConfigFactory(module, contextProvider);
  }

  /**
   * A null Config from the module fails here with a NullPointerException.
   */
  public static Config provideToroConfig(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideToroConfig(context));
  }
}

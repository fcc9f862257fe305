/*
 * Supplies NetworkUtils through AppModule.INSTANCE.providesNetworkUtils, giving it a Context taken
 * from the provider each time get is called; Preconditions makes a null result from the module
 * throw instead of reaching the caller.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtils get() {
    return providesNetworkUtils(contextProvider.get());
  }

  /**
   * Only stores the provider; no Context is requested and no NetworkUtils is built until get runs.
   */
  public static AppModule_ProvidesNetworkUtilsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkUtilsFactory(contextProvider);
  }

  public static NetworkUtils providesNetworkUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkUtils(context));
  }
}

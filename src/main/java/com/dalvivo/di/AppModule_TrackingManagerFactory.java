/*
 * Supplies a TrackingManager by reading a Context from the injected provider on each get() and
 * handing it to AppModule.INSTANCE.trackingManager. Nothing is cached here, so every call runs the
 * module method again.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.trackings.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TrackingManagerFactory implements Factory<TrackingManager> {
  private final Provider<Context> contextProvider;

  public AppModule_TrackingManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingManager get() {
    return trackingManager(contextProvider.get());
  }

  public static AppModule_TrackingManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_TrackingManagerFactory(contextProvider);
  }

  public static TrackingManager trackingManager(Context context) {
    // If the module returns null, this line throws a NullPointerException so the null never
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.trackingManager(context));
  }
}

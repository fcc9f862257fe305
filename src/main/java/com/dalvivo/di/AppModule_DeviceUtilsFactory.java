/*
 * Supplies DeviceUtils by passing a Context from the provider to AppModule.INSTANCE.deviceUtils on
 * each get, with Preconditions rejecting a null result by throwing.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.modules.shared.utils.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DeviceUtilsFactory implements Factory<DeviceUtils> {
  private final Provider<Context> contextProvider;

  public AppModule_DeviceUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    return deviceUtils(contextProvider.get());
  }

  public static AppModule_DeviceUtilsFactory create(Provider<Context> contextProvider) {
    return new AppModule_DeviceUtilsFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a Context; the null check is the same as in get.
   */
  public static DeviceUtils deviceUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.deviceUtils(context));
  }
}

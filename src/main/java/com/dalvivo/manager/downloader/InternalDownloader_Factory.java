/*
 * Builds InternalDownloader objects for Dagger. Each get() call takes a Context and a DeviceUtils
 * from their providers and passes both to the constructor. create() only wraps the providers in a
 * factory, while newInstance() builds directly from values it is given, without any providers.
 */
package com.dalvivo.manager.downloader;

import android.content.Context;

import com.dalvivo.modules.shared.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalDownloader_Factory implements Factory<InternalDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public InternalDownloader_Factory(Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public InternalDownloader get() {
    // Context is fetched before DeviceUtils, which matches the constructor's parameter order.
    return newInstance(contextProvider.get(), deviceUtilsProvider.get());
  }

  public static InternalDownloader_Factory create(Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new InternalDownloader_Factory(contextProvider, deviceUtilsProvider);
  }

  public static InternalDownloader newInstance(Context context, DeviceUtils deviceUtils) {
    return new InternalDownloader(context, deviceUtils);
  }
}

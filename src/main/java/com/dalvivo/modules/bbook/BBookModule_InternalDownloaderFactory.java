/*
 * Turns BBookModule's internalDownloader method into a Dagger factory. Each get() pulls a Context
 * and a DeviceUtils from their providers and calls that method on the held module instance.
 * InternalDownloader_Factory calls the constructor, but this factory goes through the module, so
 * the result is whatever the module method returns.
 */
package com.dalvivo.modules.bbook;

import android.content.Context;

import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.shared.utils.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BBookModule_InternalDownloaderFactory implements Factory<InternalDownloader> {
  private final BBookModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public BBookModule_InternalDownloaderFactory(BBookModule module,
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public InternalDownloader get() {
    return internalDownloader(module, contextProvider.get(), deviceUtilsProvider.get());
  }

  public static BBookModule_InternalDownloaderFactory create(BBookModule module,
      Provider<Context> contextProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    return new BBookModule_InternalDownloaderFactory(module, contextProvider, deviceUtilsProvider);
  }

  public static InternalDownloader internalDownloader(BBookModule instance, Context context,
      DeviceUtils deviceUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null downloader.
    return Preconditions.checkNotNullFromProvides(instance.internalDownloader(context, deviceUtils));
  }
}

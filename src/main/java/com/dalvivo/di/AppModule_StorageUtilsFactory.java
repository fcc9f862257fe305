/*
 * Supplies StorageUtils from AppModule.INSTANCE.storageUtils, which needs a FileDownloader and a
 * DeviceUtils rather than a Context. Each get asks both providers for a value, and Preconditions
 * throws if the module method returns null.
 */
package com.dalvivo.di;

import com.dalvivo.manager.downloader.FileDownloader;
import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.modules.shared.utils.StorageUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_StorageUtilsFactory implements Factory<StorageUtils> {
  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public AppModule_StorageUtilsFactory(Provider<FileDownloader> fileDownloaderProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public StorageUtils get() {
    // Java evaluates arguments left to right, so the FileDownloader provider is always queried
    // before the DeviceUtils one.
    return storageUtils(fileDownloaderProvider.get(), deviceUtilsProvider.get());
  }

  public static AppModule_StorageUtilsFactory create(
      Provider<FileDownloader> fileDownloaderProvider, Provider<DeviceUtils> deviceUtilsProvider) {
    return new AppModule_StorageUtilsFactory(fileDownloaderProvider, deviceUtilsProvider);
  }

  /**
   * Takes both dependencies directly for callers that already hold them; the null check is
   * unchanged.
   */
  public static StorageUtils storageUtils(FileDownloader fileDownloader, DeviceUtils deviceUtils) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.storageUtils(fileDownloader, deviceUtils));
  }
}

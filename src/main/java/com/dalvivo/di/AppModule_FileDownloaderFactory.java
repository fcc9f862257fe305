/*
 * Supplies FileDownloader by handing a Context from the provider to
 * AppModule.INSTANCE.fileDownloader each time get runs; a null from that module method becomes an
 * exception through Preconditions rather than a null dependency.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.manager.downloader.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FileDownloaderFactory implements Factory<FileDownloader> {
  private final Provider<Context> contextProvider;

  public AppModule_FileDownloaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileDownloader get() {
    return fileDownloader(contextProvider.get());
  }

  public static AppModule_FileDownloaderFactory create(Provider<Context> contextProvider) {
    return new AppModule_FileDownloaderFactory(contextProvider);
  }

  /**
   * Direct entry for a known Context, bypassing the provider but keeping the null check.
   */
  public static FileDownloader fileDownloader(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.fileDownloader(context));
  }
}

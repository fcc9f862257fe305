/*
 * Sets the InternalDownloader field of a DownloadResourceDialog from the provider held by this
 * injector. injectMembers pulls one value from that provider and passes it to the static setter,
 * which other injectors can also call directly.
 */
package com.dalvivo.modules.bbook.utils;

import com.dalvivo.manager.downloader.InternalDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadResourceDialog_MembersInjector implements MembersInjector<DownloadResourceDialog> {
  private final Provider<InternalDownloader> internalDownloaderProvider;

  public DownloadResourceDialog_MembersInjector(
      Provider<InternalDownloader> internalDownloaderProvider) {
    this.internalDownloaderProvider = internalDownloaderProvider;
  }

  public static MembersInjector<DownloadResourceDialog> create(
      Provider<InternalDownloader> internalDownloaderProvider) {
    return new DownloadResourceDialog_MembersInjector(internalDownloaderProvider);
  }

  @Override
  public void injectMembers(DownloadResourceDialog instance) {
    // A fresh get() on every injection leaves sharing of the downloader up to the provider's own
    // scoping.
    injectInternalDownloader(instance, internalDownloaderProvider.get());
  }

  public static void injectInternalDownloader(DownloadResourceDialog instance,
      InternalDownloader internalDownloader) {
    // A direct field write, so the field cannot be private.
    instance.internalDownloader = internalDownloader;
  }
}

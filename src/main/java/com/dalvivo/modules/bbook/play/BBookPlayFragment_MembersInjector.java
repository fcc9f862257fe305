/*
 * Writes a BBookPlayFragment's dependencies through Dagger's MembersInjector. It holds three
 * Providers, and injectMembers takes one value from each in turn. The user preference is set
 * through the BaseCommunityFragment injector, then the downloader and background music manager go
 * into the fragment's own fields. Each static inject method sets one field and can be called on
 * its own.
 */
package com.dalvivo.modules.bbook.play;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BBookPlayFragment_MembersInjector implements MembersInjector<BBookPlayFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<InternalDownloader> internalDownloaderProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  public BBookPlayFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.internalDownloaderProvider = internalDownloaderProvider;
    this.backgroundMusicManagerProvider = backgroundMusicManagerProvider;
  }

  public static MembersInjector<BBookPlayFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    return new BBookPlayFragment_MembersInjector(baseUserPrefProvider, internalDownloaderProvider, backgroundMusicManagerProvider);
  }

  /**
   * Order is base field, downloader, then music manager. Each Provider is asked once per call, so
   * injecting the same fragment twice can replace its fields with new objects if the Providers
   * hand out new instances.
   */
  @Override
  public void injectMembers(BBookPlayFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectInternalDownloader(instance, internalDownloaderProvider.get());
    injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
  }

  /**
   * Plain assignment with no check, so the fragment's internalDownloader field must be visible
   * from this package.
   */
  public static void injectInternalDownloader(BBookPlayFragment instance,
      InternalDownloader internalDownloader) {
    instance.internalDownloader = internalDownloader;
  }

  /**
   * Same pattern as injectInternalDownloader: a direct write of the passed value, null included.
   */
  public static void injectBackgroundMusicManager(BBookPlayFragment instance,
      BackgroundMusicManager backgroundMusicManager) {
    instance.backgroundMusicManager = backgroundMusicManager;
  }
}

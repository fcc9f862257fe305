/*
 * Fills a FollowingFragment's injected fields from eleven providers kept since construction.
 * injectMembers starts at the base levels: first the BaseCommunityFragment user preference, then
 * nine BaseFeedFragment fields through that class's static helpers, and last the fragment's own
 * AppPref. Each provider's get() is called once per injectMembers call, not at construction. The
 * static injectAppPref lets other code set that one field without a provider.
 */
package com.dalvivo.modules.main.home.following;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.feed.BaseFeedFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.modules.shared.utils.ToroUtils;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.UserBlockManager;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingFragment_MembersInjector implements MembersInjector<FollowingFragment> {
  /**
   * This provider feeds the BaseCommunityFragment-level field, and userPrefProvider below feeds
   * the BaseFeedFragment-level one. Both are Provider<UserPref>, so the compiler would not catch a
   * swap of their positions in the constructor or create.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<AppStageChangeManager> appStateChangeManagerProvider;

  /**
   * internalDownloaderProvider and downloaderProvider share the type Provider<InternalDownloader>
   * but reach two different setters, injectInternalDownloader and injectDownloader. Only their
   * argument positions keep them apart.
   */
  private final Provider<InternalDownloader> internalDownloaderProvider;

  private final Provider<InternalDownloader> downloaderProvider;

  private final Provider<UserBlockManager> appBlockedManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  private final Provider<AppPref> appPrefProvider;

  /**
   * Stores the providers in parameter order with no checks. A null provider only surfaces as a
   * NullPointerException when injectMembers calls it.
   */
  public FollowingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<ToroUtils> toroUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider,
      Provider<AppPref> appPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.toroUtilsProvider = toroUtilsProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.appStateChangeManagerProvider = appStateChangeManagerProvider;
    this.internalDownloaderProvider = internalDownloaderProvider;
    this.downloaderProvider = downloaderProvider;
    this.appBlockedManagerProvider = appBlockedManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.backgroundMusicManagerProvider = backgroundMusicManagerProvider;
    this.appPrefProvider = appPrefProvider;
  }

  /**
   * Static equivalent of the constructor. Callers must keep the same eleven-argument order,
   * including the two UserPref and two InternalDownloader pairs.
   */
  public static MembersInjector<FollowingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<ToroUtils> toroUtilsProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider,
      Provider<AppPref> appPrefProvider) {
    return new FollowingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, toroUtilsProvider, deviceUtilsProvider, appStateChangeManagerProvider, internalDownloaderProvider, downloaderProvider, appBlockedManagerProvider, featuresManagerProvider, backgroundMusicManagerProvider, appPrefProvider);
  }

  /**
   * Field writes go base level first and the fragment's own field last. If a provider throws
   * partway, the writes already made stay in place, leaving the fragment partly injected.
   */
  @Override
  public void injectMembers(FollowingFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    BaseFeedFragment_MembersInjector.injectUserPref(instance, userPrefProvider.get());
    BaseFeedFragment_MembersInjector.injectToroUtils(instance, toroUtilsProvider.get());
    BaseFeedFragment_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    BaseFeedFragment_MembersInjector.injectAppStateChangeManager(instance, appStateChangeManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectInternalDownloader(instance, internalDownloaderProvider.get());
    BaseFeedFragment_MembersInjector.injectDownloader(instance, downloaderProvider.get());
    BaseFeedFragment_MembersInjector.injectAppBlockedManager(instance, appBlockedManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectFeaturesManager(instance, featuresManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
    injectAppPref(instance, appPrefProvider.get());
  }

  /**
   * Assigns the field directly, so appPref on FollowingFragment must be visible to this class's
   * package.
   */
  public static void injectAppPref(FollowingFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }
}

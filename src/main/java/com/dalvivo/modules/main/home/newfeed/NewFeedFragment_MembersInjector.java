/*
 * Fills a NewFeedFragment's injected fields from twelve providers. The constructor, or create,
 * only stores the providers. injectMembers runs once a fragment exists: it fetches one value from
 * each provider and hands it to the setter that owns that field. One value goes through
 * BaseCommunityFragment's injector, nine through BaseFeedFragment's injector, and the last two
 * through this class's own setters for fields declared on NewFeedFragment.
 */
package com.dalvivo.modules.main.home.newfeed;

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
import com.dalvivo.trackings.TrackingManager;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFeedFragment_MembersInjector implements MembersInjector<NewFeedFragment> {
  /**
   * There are two UserPref providers because two different fields take one. This one feeds the
   * field set by BaseCommunityFragment's injector, and userPrefProvider feeds the field set by
   * BaseFeedFragment's injector.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<AppStageChangeManager> appStateChangeManagerProvider;

  /**
   * As with UserPref, the two InternalDownloader providers feed two separate fields, set by
   * injectInternalDownloader and injectDownloader. Each is fetched on its own, so the two fields
   * hold one object only if the binding behind them hands out a single instance.
   */
  private final Provider<InternalDownloader> internalDownloaderProvider;

  private final Provider<InternalDownloader> downloaderProvider;

  private final Provider<UserBlockManager> appBlockedManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores the providers without calling get(), so no dependency is built until injectMembers
   * runs. The parameter order must match the positional call in create.
   */
  public NewFeedFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<ToroUtils> toroUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider,
      Provider<AppPref> appPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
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
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Static entry point that only forwards to the constructor; each call yields a new injector and
   * nothing is cached.
   */
  public static MembersInjector<NewFeedFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<ToroUtils> toroUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider,
      Provider<AppPref> appPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new NewFeedFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, toroUtilsProvider, deviceUtilsProvider, appStateChangeManagerProvider, internalDownloaderProvider, downloaderProvider, appBlockedManagerProvider, featuresManagerProvider, backgroundMusicManagerProvider, appPrefProvider, trackingManagerProvider);
  }

  /**
   * Calls each provider's get() once per injected fragment, so an unscoped binding gives every
   * fragment its own fresh object. Inherited fields are set first through the parent classes'
   * injectors, then NewFeedFragment's two own fields.
   */
  @Override
  public void injectMembers(NewFeedFragment instance) {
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
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Public and static, so any caller can set the field on an existing fragment without an
   * injector. It writes the field directly, so appPref must stay visible to this package.
   */
  public static void injectAppPref(NewFeedFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  /**
   * Works the same way as injectAppPref, for trackingManager. No null check is made, so a null
   * argument is stored as it is.
   */
  public static void injectTrackingManager(NewFeedFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

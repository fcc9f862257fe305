/*
 * Fills the dependency fields of a BaseFeedsDetailFragment from twelve providers. injectMembers
 * takes one value from each provider and assigns them in three layers. First the base UserPref
 * goes through BaseCommunityFragment_MembersInjector. Next, nine values go through the static
 * setters of BaseFeedFragment_MembersInjector. Last, appPref and trackingManager go through this
 * class's own setters. Passing the instance to BaseFeedFragment's setters compiles only because
 * BaseFeedsDetailFragment is a BaseFeedFragment.
 */
package com.dalvivo.modules.feed;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.modules.shared.utils.ToroUtils;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.UserBlockManager;
import com.dalvivo.trackings.TrackingManager;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFeedsDetailFragment_MembersInjector implements MembersInjector<BaseFeedsDetailFragment> {
  // The first ten providers mirror those of BaseFeedFragment_MembersInjector, in the same order.
  // Only appPrefProvider and trackingManagerProvider are added for this subclass.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<AppStageChangeManager> appStateChangeManagerProvider;

  private final Provider<InternalDownloader> internalDownloaderProvider;

  private final Provider<InternalDownloader> downloaderProvider;

  private final Provider<UserBlockManager> appBlockedManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // As in the parent injector, the two UserPref providers and the two InternalDownloader providers
  // can be swapped without a compile error. Their positions here and in create must therefore
  // match the fields they are meant to fill.
  public BaseFeedsDetailFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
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

  public static MembersInjector<BaseFeedsDetailFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<ToroUtils> toroUtilsProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider,
      Provider<AppPref> appPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    // create only forwards to the constructor, and both keep the same twelve-parameter order.
    return new BaseFeedsDetailFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, toroUtilsProvider, deviceUtilsProvider, appStateChangeManagerProvider, internalDownloaderProvider, downloaderProvider, appBlockedManagerProvider, featuresManagerProvider, backgroundMusicManagerProvider, appPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(BaseFeedsDetailFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    // These nine calls repeat the list in BaseFeedFragment_MembersInjector.injectMembers rather
    // than calling it. A field added to that injector must also be added here, or this injector
    // will not fill it.
    BaseFeedFragment_MembersInjector.injectUserPref(instance, userPrefProvider.get());
    BaseFeedFragment_MembersInjector.injectToroUtils(instance, toroUtilsProvider.get());
    BaseFeedFragment_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    BaseFeedFragment_MembersInjector.injectAppStateChangeManager(instance, appStateChangeManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectInternalDownloader(instance, internalDownloaderProvider.get());
    BaseFeedFragment_MembersInjector.injectDownloader(instance, downloaderProvider.get());
    BaseFeedFragment_MembersInjector.injectAppBlockedManager(instance, appBlockedManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectFeaturesManager(instance, featuresManagerProvider.get());
    BaseFeedFragment_MembersInjector.injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
    // The subclass fields come last, after every inherited field has been assigned. A provider
    // that throws earlier leaves these two unset.
    injectAppPref(instance, appPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // The direct field writes require appPref and trackingManager in BaseFeedsDetailFragment to be
  // reachable from this package. A null argument is stored as is.
  public static void injectAppPref(BaseFeedsDetailFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectTrackingManager(BaseFeedsDetailFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

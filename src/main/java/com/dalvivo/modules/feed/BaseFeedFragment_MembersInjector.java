/*
 * Fills the dependency fields of a BaseFeedFragment from ten providers. The constructor and the
 * static create only store the providers. injectMembers then calls get() on each one: it first
 * hands the base UserPref to BaseCommunityFragment_MembersInjector.injectBaseUserPref, then
 * assigns the nine BaseFeedFragment fields through the static inject* methods.
 * BaseFeedsDetailFragment_MembersInjector calls those same static methods, so changing a signature
 * here affects that injector too.
 */
package com.dalvivo.modules.feed;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.manager.downloader.InternalDownloader;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.DeviceUtils;
import com.dalvivo.modules.shared.utils.ToroUtils;
import com.dalvivo.shared.UserBlockManager;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFeedFragment_MembersInjector implements MembersInjector<BaseFeedFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  // Distinct from baseUserPrefProvider although both have type UserPref. This one feeds
  // BaseFeedFragment.userPref; the other goes to the BaseCommunityFragment injector.
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<AppStageChangeManager> appStateChangeManagerProvider;

  // internalDownloaderProvider and downloaderProvider share a type but fill two different fields,
  // internalDownloader and downloader. Each is queried on its own, so the two fields may hold the
  // same object or different ones, depending on the binding.
  private final Provider<InternalDownloader> internalDownloaderProvider;

  private final Provider<InternalDownloader> downloaderProvider;

  private final Provider<UserBlockManager> appBlockedManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  // Two pairs of parameters share a type: the two UserPref providers and the two
  // InternalDownloader providers. Swapping either pair here or in create still compiles but fills
  // the wrong field.
  public BaseFeedFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<ToroUtils> toroUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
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
  }

  public static MembersInjector<BaseFeedFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<ToroUtils> toroUtilsProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AppStageChangeManager> appStateChangeManagerProvider,
      Provider<InternalDownloader> internalDownloaderProvider,
      Provider<InternalDownloader> downloaderProvider,
      Provider<UserBlockManager> appBlockedManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    return new BaseFeedFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, toroUtilsProvider, deviceUtilsProvider, appStateChangeManagerProvider, internalDownloaderProvider, downloaderProvider, appBlockedManagerProvider, featuresManagerProvider, backgroundMusicManagerProvider);
  }

  @Override
  public void injectMembers(BaseFeedFragment instance) {
    // The inherited field is filled before any BaseFeedFragment field, and the rest follow in
    // declaration order. No provider is consulted before injectMembers runs, so a provider that
    // throws surfaces here and leaves every later field unset. For example, a failure at the
    // AppStageChangeManager provider leaves the six fields after it unassigned.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectToroUtils(instance, toroUtilsProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectAppStateChangeManager(instance, appStateChangeManagerProvider.get());
    injectInternalDownloader(instance, internalDownloaderProvider.get());
    injectDownloader(instance, downloaderProvider.get());
    injectAppBlockedManager(instance, appBlockedManagerProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
    injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
  }

  // Each static setter writes its field directly, so the target fields in BaseFeedFragment must be
  // reachable from this package (not private). A null argument is stored as is.
  public static void injectUserPref(BaseFeedFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectToroUtils(BaseFeedFragment instance, ToroUtils toroUtils) {
    instance.toroUtils = toroUtils;
  }

  public static void injectDeviceUtils(BaseFeedFragment instance, DeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectAppStateChangeManager(BaseFeedFragment instance,
      AppStageChangeManager appStateChangeManager) {
    instance.appStateChangeManager = appStateChangeManager;
  }

  public static void injectInternalDownloader(BaseFeedFragment instance,
      InternalDownloader internalDownloader) {
    instance.internalDownloader = internalDownloader;
  }

  // Writes only downloader; internalDownloader is set separately by injectInternalDownloader.
  public static void injectDownloader(BaseFeedFragment instance, InternalDownloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectAppBlockedManager(BaseFeedFragment instance,
      UserBlockManager appBlockedManager) {
    instance.appBlockedManager = appBlockedManager;
  }

  public static void injectFeaturesManager(BaseFeedFragment instance,
      FeaturesManager featuresManager) {
    instance.featuresManager = featuresManager;
  }

  public static void injectBackgroundMusicManager(BaseFeedFragment instance,
      BackgroundMusicManager backgroundMusicManager) {
    instance.backgroundMusicManager = backgroundMusicManager;
  }
}

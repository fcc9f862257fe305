/*
 * Fills a BBookFragment's injected fields from two providers. The UserPref goes to the base class
 * through BaseCommunityFragment_MembersInjector, then the fragment's own DeviceUtils is set. Each
 * injectMembers call reads both providers once.
 */
package com.dalvivo.modules.main.profile.bbook;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BBookFragment_MembersInjector implements MembersInjector<BBookFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public BBookFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<BBookFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new BBookFragment_MembersInjector(baseUserPrefProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(BBookFragment instance) {
    // Sets the base-class field first, then the field declared on BBookFragment.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be private. It can be called alone when only
   * DeviceUtils needs setting.
   */
  public static void injectDeviceUtils(BBookFragment instance, DeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}

/*
 * Fills a HomeCommunityFragment's injected fields from three providers kept since construction.
 * injectMembers first sets the base-class user preference through
 * BaseCommunityFragment_MembersInjector, then the fragment's own FeedFilterConfig and UserPref
 * fields, calling each provider's get() once per injection. Each static inject method assigns one
 * field directly, so those fields cannot be private on HomeCommunityFragment.
 */
package com.dalvivo.modules.main.home;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.main.FeedFilterConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCommunityFragment_MembersInjector implements MembersInjector<HomeCommunityFragment> {
  /**
   * This provider feeds the base-class field, and userPrefProvider below feeds the fragment's own
   * field. Both have type Provider<UserPref>, so swapping them in the constructor or create would
   * still compile but would fill the wrong fields.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<FeedFilterConfig> feedFilterConfigProvider;

  private final Provider<UserPref> userPrefProvider;

  public HomeCommunityFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<FeedFilterConfig> feedFilterConfigProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.feedFilterConfigProvider = feedFilterConfigProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<HomeCommunityFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<FeedFilterConfig> feedFilterConfigProvider,
      Provider<UserPref> userPrefProvider) {
    return new HomeCommunityFragment_MembersInjector(baseUserPrefProvider, feedFilterConfigProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(HomeCommunityFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectFeedFilterConfig(instance, feedFilterConfigProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectFeedFilterConfig(HomeCommunityFragment instance,
      FeedFilterConfig feedFilterConfig) {
    instance.feedFilterConfig = feedFilterConfig;
  }

  public static void injectUserPref(HomeCommunityFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills a PlayFeedFragment's dependencies from two providers. injectMembers passes the base
 * UserPref to BaseCommunityFragment_MembersInjector.injectBaseUserPref, then assigns toroUtils
 * through this class's own static setter.
 */
package com.dalvivo.modules.feed;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.modules.shared.utils.ToroUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayFeedFragment_MembersInjector implements MembersInjector<PlayFeedFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<ToroUtils> toroUtilsProvider;

  public PlayFeedFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<ToroUtils> toroUtilsProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.toroUtilsProvider = toroUtilsProvider;
  }

  public static MembersInjector<PlayFeedFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<ToroUtils> toroUtilsProvider) {
    return new PlayFeedFragment_MembersInjector(baseUserPrefProvider, toroUtilsProvider);
  }

  @Override
  public void injectMembers(PlayFeedFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    // Uses this class's injectToroUtils, declared for PlayFeedFragment, not the BaseFeedFragment
    // setter of the same name. The base field is already set by this point.
    injectToroUtils(instance, toroUtilsProvider.get());
  }

  // The direct write needs PlayFeedFragment.toroUtils to be reachable from this package (not
  // private). A null argument is stored as is.
  public static void injectToroUtils(PlayFeedFragment instance, ToroUtils toroUtils) {
    instance.toroUtils = toroUtils;
  }
}

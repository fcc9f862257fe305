/*
 * Fills a BodyShapeSettingFragment's dependency fields from two Provider<UserPref> sources.
 * injectMembers asks each provider for one value: the first goes to
 * BaseCommunityFragment_MembersInjector.injectBaseUserPref, and the second goes into the
 * fragment's own userPref field.
 */
package com.dalvivo.modules.bodyshade.settings;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BodyShapeSettingFragment_MembersInjector implements MembersInjector<BodyShapeSettingFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  // Separate from baseUserPrefProvider even though both have type UserPref. Whether the two yield
  // the same object depends on the binding, not on this class.
  private final Provider<UserPref> userPrefProvider;

  public BodyShapeSettingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BodyShapeSettingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BodyShapeSettingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BodyShapeSettingFragment instance) {
    // The base-class value is set before the fragment's own field. A provider that throws here
    // leaves userPref unassigned.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  // Writes the field directly, so userPref in BodyShapeSettingFragment must be reachable from this
  // package (not private). A null argument is stored as is.
  public static void injectUserPref(BodyShapeSettingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}

/*
 * Fills a SettingPrivacyFragment's two injectable fields: the user preference declared in its base
 * class and its own FeaturesManager. injectMembers takes one value from each provider on every
 * call, and the static setter lets a caller assign the manager field without a provider.
 */
package com.dalvivo.modules.settings.term;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingPrivacyFragment_MembersInjector implements MembersInjector<SettingPrivacyFragment> {
  // Feeds the base-class field, which BaseCommunityFragment_MembersInjector writes.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public SettingPrivacyFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  public static MembersInjector<SettingPrivacyFragment> create(
      Provider<UserPref> baseUserPrefProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    return new SettingPrivacyFragment_MembersInjector(baseUserPrefProvider, featuresManagerProvider);
  }

  @Override
  public void injectMembers(SettingPrivacyFragment instance) {
    // The base-class field is set first, through the base class's own injector, and the subclass
    // field after it.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
  }

  // Writes the fragment's field directly, so that field cannot be private. There is no null check.
  public static void injectFeaturesManager(SettingPrivacyFragment instance,
      FeaturesManager featuresManager) {
    instance.featuresManager = featuresManager;
  }
}

/*
 * Sets the injectable fields of a SettingFragment from three providers: the user preference
 * declared in its base class, a FeaturesManager and a FirebaseAB object. injectMembers takes one
 * value from each provider and writes it. The static setters let a caller assign a single field
 * directly without going through providers.
 */
package com.dalvivo.modules.settings.setting;

import com.dalvivo.abtest.FirebaseAB;
import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  // Feeds the base-class field, which BaseCommunityFragment_MembersInjector writes.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<FirebaseAB> firebaseABProvider;

  public SettingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<FirebaseAB> firebaseABProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.firebaseABProvider = firebaseABProvider;
  }

  public static MembersInjector<SettingFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<FirebaseAB> firebaseABProvider) {
    return new SettingFragment_MembersInjector(baseUserPrefProvider, featuresManagerProvider, firebaseABProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The superclass field goes first, through its own injector, then this class's two fields in
    // declaration order. Each get() runs on every injection.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
    injectFirebaseAB(instance, firebaseABProvider.get());
  }

  // Assigns the fragment's field directly, so that field cannot be private. There is no null
  // check.
  public static void injectFeaturesManager(SettingFragment instance,
      FeaturesManager featuresManager) {
    instance.featuresManager = featuresManager;
  }

  // Same direct assignment for the FirebaseAB field.
  public static void injectFirebaseAB(SettingFragment instance, FirebaseAB firebaseAB) {
    instance.firebaseAB = firebaseAB;
  }
}

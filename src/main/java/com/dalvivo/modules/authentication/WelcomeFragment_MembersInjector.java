/*
 * Fills five fields of a WelcomeFragment: the user preference, the language preference, the app
 * preference, the tracking manager and a String-keyed map of social sign-in providers.
 * injectMembers reads each provider once per call and writes the value straight into the
 * fragment's field. The user preference field is set through BaseCommunityFragment's injector
 * instead of a setter in this class. The other four fields have static setters here.
 */
package com.dalvivo.modules.authentication;

import com.dalvivo.authentication.module.social.SocialAuthProvider;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * One provider yields the whole String-keyed map, so the fragment receives every entry in a
   * single assignment.
   */
  private final Provider<Map<String, SocialAuthProvider>> socialProvidersProvider;

  public WelcomeFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.socialProvidersProvider = socialProvidersProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider) {
    return new WelcomeFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider, appPrefProvider, trackingManagerProvider, socialProvidersProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // The base-class field is written first, through BaseCommunityFragment_MembersInjector's
    // static method. That call compiles because WelcomeFragment is accepted where a
    // BaseCommunityFragment is expected.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectSocialProviders(instance, socialProvidersProvider.get());
  }

  public static void injectAppLanguagePref(WelcomeFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectAppPref(WelcomeFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectTrackingManager(WelcomeFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Stores the given map reference as it is; this method makes no copy.
   */
  public static void injectSocialProviders(WelcomeFragment instance,
      Map<String, SocialAuthProvider> socialProviders) {
    instance.socialProviders = socialProviders;
  }
}

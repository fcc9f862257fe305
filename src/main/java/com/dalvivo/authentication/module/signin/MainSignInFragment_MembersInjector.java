/*
 * Fills five fields of MainSignInFragment from Dagger Providers: a LanguagePref, an AppPref, a
 * TrackingManager, a string-keyed map of SocialAuthProvider objects, and an
 * AppManagerStateChangeObs. injectMembers resolves each provider once and passes the value to a
 * matching static setter, which assigns the fragment field directly. The setters can also be
 * called on their own to set a single field. Because they assign the fields directly, those fields
 * cannot be private and must be reachable from this package.
 */
package com.dalvivo.authentication.module.signin;

import com.dalvivo.authentication.module.social.SocialAuthProvider;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MainSignInFragment_MembersInjector implements MembersInjector<MainSignInFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * The whole map arrives from a single get(). Its keys and entries come from whatever bindings
   * populate it, and the fragment receives the same map object the provider returns.
   */
  private final Provider<Map<String, SocialAuthProvider>> socialProvidersProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public MainSignInFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider,
      Provider<AppPref> appPrefProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.socialProvidersProvider = socialProvidersProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  public static MembersInjector<MainSignInFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppPref> appPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new MainSignInFragment_MembersInjector(appLanguagePrefProvider, appPrefProvider, trackingManagerProvider, socialProvidersProvider, appManagerStateChangeObsProvider);
  }

  @Override
  public void injectMembers(MainSignInFragment instance) {
    // Fields are set in a fixed order, starting with the language preference. If any provider
    // throws, the fields set before it keep their values and the ones after it stay unset.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectSocialProviders(instance, socialProvidersProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
  }

  /**
   * Writes the field named appLanguagePref, whose name differs from its type, LanguagePref.
   */
  public static void injectAppLanguagePref(MainSignInFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }

  public static void injectAppPref(MainSignInFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectTrackingManager(MainSignInFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectSocialProviders(MainSignInFragment instance,
      Map<String, SocialAuthProvider> socialProviders) {
    instance.socialProviders = socialProviders;
  }

  public static void injectAppManagerStateChangeObs(MainSignInFragment instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }
}

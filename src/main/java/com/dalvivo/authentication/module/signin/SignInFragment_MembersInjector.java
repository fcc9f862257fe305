/*
 * Fills five fields of SignInFragment from Dagger Providers: a string-keyed map of
 * SocialAuthProvider objects, an AppPref, a UserPref, a TrackingManager and an
 * AppManagerStateChangeObs. injectMembers resolves each provider in that order and hands the value
 * to a matching public static setter, which assigns the fragment field directly. Unlike
 * MainSignInFragment's injector, this one also supplies a UserPref and has no LanguagePref. The
 * direct assignments mean none of those fields can be private.
 */
package com.dalvivo.authentication.module.signin;

import com.dalvivo.authentication.module.social.SocialAuthProvider;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  /**
   * The map arrives whole from a single get(); this class neither reads nor changes its entries.
   */
  private final Provider<Map<String, SocialAuthProvider>> socialProvidersProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Keeps the five providers unchanged; none of them is resolved until injectMembers runs.
   */
  public SignInFragment_MembersInjector(
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.socialProvidersProvider = socialProvidersProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<Map<String, SocialAuthProvider>> socialProvidersProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new SignInFragment_MembersInjector(socialProvidersProvider, appPrefProvider, userPrefProvider, trackingManagerProvider, appManagerStateChangeObsProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // Social providers are injected first. If a later provider throws, the fields already written
    // keep their values and the remaining ones stay unset.
    injectSocialProviders(instance, socialProvidersProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
  }

  /**
   * Each setter simply overwrites its field, so calling a setter again, or calling injectMembers
   * twice, replaces the earlier value instead of failing.
   */
  public static void injectSocialProviders(SignInFragment instance,
      Map<String, SocialAuthProvider> socialProviders) {
    instance.socialProviders = socialProviders;
  }

  public static void injectAppPref(SignInFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(SignInFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(SignInFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAppManagerStateChangeObs(SignInFragment instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }
}

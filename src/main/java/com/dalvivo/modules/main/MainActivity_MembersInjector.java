/*
 * Fills the injectable fields of a MainActivity from eight providers. injectMembers first sets the
 * two fields inherited from the base community activity, UserPref and AppPref, through
 * BaseCommunityActivity_MembersInjector. It then assigns the six fields declared on MainActivity
 * through the static setters below. Each provider is asked for exactly one value per injection, so
 * whether activities share instances depends on how those providers are scoped. The static setters
 * can also be called alone to set a single field.
 */
package com.dalvivo.modules.main;

import com.dalvivo.abtest.FirebaseAB;
import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.modules.base.BaseCommunityActivity_MembersInjector;
import com.dalvivo.modules.shared.utils.AppUserManager;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;
import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Used for the UserPref field declared on the base activity rather than on MainActivity.
  private final Provider<UserPref> baseUserPrefProvider;

  // Also feeds an inherited field, which is set through the base activity's injector.
  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<FirebaseAB> firebaseABProvider;

  private final Provider<AppUserManager> appUserManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<BackgroundMusicManager> backgroundManagerProvider;

  // Providers are only stored; none is queried until injectMembers runs.
  public MainActivity_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<FirebaseAB> firebaseABProvider, Provider<AppUserManager> appUserManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.firebaseABProvider = firebaseABProvider;
    this.appUserManagerProvider = appUserManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
  }

  // Takes the same eight providers in the same order as the constructor and simply forwards them.
  public static MembersInjector<MainActivity> create(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<FirebaseAB> firebaseABProvider, Provider<AppUserManager> appUserManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    return new MainActivity_MembersInjector(baseUserPrefProvider, appPrefProvider, fcmHelperProvider, firebaseABProvider, appUserManagerProvider, featuresManagerProvider, paymentManagerProvider, backgroundManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Inherited fields are set first, then the activity's own. Every provider's get is called
    // inside this method, so if one throws, injection stops partway and the fields set before it
    // keep their new values.
    BaseCommunityActivity_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    BaseCommunityActivity_MembersInjector.injectAppPref(instance, appPrefProvider.get());
    // None of these setters reads another field, so their order among themselves does not change
    // the result.
    injectFcmHelper(instance, fcmHelperProvider.get());
    injectFirebaseAB(instance, firebaseABProvider.get());
    injectAppUserManager(instance, appUserManagerProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectBackgroundManager(instance, backgroundManagerProvider.get());
  }

  // Each static setter writes the reference exactly as passed, with no null check, so passing null
  // leaves that field null.
  public static void injectFcmHelper(MainActivity instance, FcmHelper fcmHelper) {
    instance.fcmHelper = fcmHelper;
  }

  public static void injectFirebaseAB(MainActivity instance, FirebaseAB firebaseAB) {
    instance.firebaseAB = firebaseAB;
  }

  public static void injectAppUserManager(MainActivity instance, AppUserManager appUserManager) {
    instance.appUserManager = appUserManager;
  }

  public static void injectFeaturesManager(MainActivity instance,
      FeaturesManager featuresManager) {
    instance.featuresManager = featuresManager;
  }

  public static void injectPaymentManager(MainActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectBackgroundManager(MainActivity instance,
      BackgroundMusicManager backgroundManager) {
    instance.backgroundManager = backgroundManager;
  }
}

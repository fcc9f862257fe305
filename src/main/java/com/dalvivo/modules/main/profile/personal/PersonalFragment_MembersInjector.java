/*
 * Fills the injectable fields of a PersonalFragment from four Dagger providers. injectMembers
 * takes one instance from each provider at call time and writes it straight into the fragment. It
 * sets the base-class UserPref through BaseCommunityFragment_MembersInjector first, then the
 * fragment's own userPref, trackingManager and firebaseAB. The static inject methods let another
 * injector set a single field without building a whole injector.
 */
package com.dalvivo.modules.main.profile.personal;

import com.dalvivo.abtest.FirebaseAB;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  /**
   * Feeds the UserPref field declared by the base fragment class. It is kept apart from
   * userPrefProvider even though both yield a UserPref.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<FirebaseAB> firebaseABProvider;

  public PersonalFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<FirebaseAB> firebaseABProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.firebaseABProvider = firebaseABProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<FirebaseAB> firebaseABProvider) {
    return new PersonalFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider, firebaseABProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // The base-class field is written before the subclass fields. Whether the two UserPref calls
    // return the same object depends on how each provider is scoped.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectFirebaseAB(instance, firebaseABProvider.get());
  }

  public static void injectUserPref(PersonalFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(PersonalFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectFirebaseAB(PersonalFragment instance, FirebaseAB firebaseAB) {
    instance.firebaseAB = firebaseAB;
  }
}

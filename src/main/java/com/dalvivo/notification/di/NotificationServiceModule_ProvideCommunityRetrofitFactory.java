/*
 * Supplies the Retrofit used for community notification calls, built by
 * NotificationServiceModule.INSTANCE.provideCommunityRetrofit from a Context, a LanguagePref and a
 * UserPref. create and the constructor only store the providers; the values are pulled when get()
 * runs.
 */
package com.dalvivo.notification.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationServiceModule_ProvideCommunityRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public NotificationServiceModule_ProvideCommunityRetrofitFactory(
      Provider<Context> contextProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.languagePrefProvider = languagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // No result is kept, so two get() calls produce two module calls, each with freshly resolved
    // context, language and user values.
    return provideCommunityRetrofit(contextProvider.get(), languagePrefProvider.get(), userPrefProvider.get());
  }

  public static NotificationServiceModule_ProvideCommunityRetrofitFactory create(
      Provider<Context> contextProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new NotificationServiceModule_ProvideCommunityRetrofitFactory(contextProvider, languagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideCommunityRetrofit(Context context, LanguagePref languagePref,
      UserPref userPref) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // being passed on to whatever consumes this Retrofit.
    return Preconditions.checkNotNullFromProvides(NotificationServiceModule.INSTANCE.provideCommunityRetrofit(context, languagePref, userPref));
  }
}

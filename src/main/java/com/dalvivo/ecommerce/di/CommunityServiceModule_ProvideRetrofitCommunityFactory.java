/*
 * Builds the Retrofit client used for community services from three inputs: a Context, a
 * LanguagePref and a UserPref, each drawn from its own provider when get() runs. The static
 * provideRetrofitCommunity forwards them in that order to the CommunityServiceModule singleton and
 * turns a null result into an exception, so neither path hands out null.
 */
package com.dalvivo.ecommerce.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityServiceModule_ProvideRetrofitCommunityFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public CommunityServiceModule_ProvideRetrofitCommunityFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are queried on each call and the module method runs each time; this
    // factory keeps no copy of the result.
    return provideRetrofitCommunity(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get());
  }

  public static CommunityServiceModule_ProvideRetrofitCommunityFactory create(
      Provider<Context> contextProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new CommunityServiceModule_ProvideRetrofitCommunityFactory(contextProvider, appLanguagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideRetrofitCommunity(Context context, LanguagePref appLanguagePref,
      UserPref userPref) {
    return Preconditions.checkNotNullFromProvides(CommunityServiceModule.INSTANCE.provideRetrofitCommunity(context, appLanguagePref, userPref));
  }
}

/*
 * Builds the main Retrofit client from a Context, a LanguagePref and a UserPref, each held as a
 * provider and resolved only when get() runs. The static provideRetrofit passes the three values
 * in that order to the ECommerceServiceModule singleton and throws rather than return null. The
 * provider fields are final, so the sources are fixed at construction while their values are read
 * afresh on each call.
 */
package com.dalvivo.ecommerce.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ECommerceServiceModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves all three providers before the module call on every get(); if any provider throws,
    // the module is never reached.
    return provideRetrofit(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get());
  }

  public static ECommerceServiceModule_ProvideRetrofitFactory create(
      Provider<Context> contextProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ECommerceServiceModule_ProvideRetrofitFactory(contextProvider, appLanguagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideRetrofit(Context context, LanguagePref appLanguagePref,
      UserPref userPref) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideRetrofit(context, appLanguagePref, userPref));
  }
}

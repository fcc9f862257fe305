/*
 * Assembles the main Retrofit from a Context, UserPref and LanguagePref by resolving each provider
 * and calling AuthModule.provideRetrofit. Its inputs are the same as the commerce factory's; the
 * two differ only in the module method they call, so they can yield differently configured
 * clients.
 */
package com.dalvivo.authentication.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public AuthModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.contextProvider = contextProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are asked on each call, in constructor order, and nothing is kept
    // between calls.
    return provideRetrofit(contextProvider.get(), userPrefProvider.get(), appLanguagePrefProvider.get());
  }

  public static AuthModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new AuthModule_ProvideRetrofitFactory(contextProvider, userPrefProvider, appLanguagePrefProvider);
  }

  /**
   * The static form lets a caller pass ready objects, but a null result still throws.
   */
  public static Retrofit provideRetrofit(Context context, UserPref userPref,
      LanguagePref appLanguagePref) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideRetrofit(context, userPref, appLanguagePref));
  }
}

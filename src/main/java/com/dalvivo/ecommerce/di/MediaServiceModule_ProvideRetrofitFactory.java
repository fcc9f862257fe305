/*
 * Supplies a Retrofit from MediaServiceModule's provideRetrofit, which takes a Context, a
 * LanguagePref and a UserPref. Each input comes from its own provider, and get() resolves all
 * three and hands them to the static helper. The helper calls the module's shared INSTANCE and
 * throws NullPointerException on a null result.
 */
package com.dalvivo.ecommerce.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  /**
   * Feeds the second argument of provideRetrofit, between the Context and the UserPref.
   */
  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public MediaServiceModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are resolved in argument order, Context first, on every call, and
    // nothing is cached between calls.
    return provideRetrofit(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get());
  }

  public static MediaServiceModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    return new MediaServiceModule_ProvideRetrofitFactory(contextProvider, appLanguagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideRetrofit(Context context, LanguagePref appLanguagePref,
      UserPref userPref) {
    return Preconditions.checkNotNullFromProvides(MediaServiceModule.INSTANCE.provideRetrofit(context, appLanguagePref, userPref));
  }
}

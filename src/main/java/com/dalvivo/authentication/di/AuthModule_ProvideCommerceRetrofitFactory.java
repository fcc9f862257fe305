/*
 * Assembles a Retrofit for commerce calls from three inputs: an Android Context, the user
 * preferences and the app language preferences. get resolves all three providers and passes them
 * to provideCommerceRetrofit, which calls AuthModule. Its inputs match those of the plain Retrofit
 * factory; only the AuthModule method called differs.
 */
package com.dalvivo.authentication.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideCommerceRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * The field name says app language, but the type is the shared core LanguagePref.
   */
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public AuthModule_ProvideCommerceRetrofitFactory(Provider<Context> contextProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.contextProvider = contextProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are queried in argument order: context, then user pref, then language pref.
    // This happens on every get, and the Retrofit is not cached here.
    return provideCommerceRetrofit(contextProvider.get(), userPrefProvider.get(), appLanguagePrefProvider.get());
  }

  public static AuthModule_ProvideCommerceRetrofitFactory create(
      Provider<Context> contextProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new AuthModule_ProvideCommerceRetrofitFactory(contextProvider, userPrefProvider, appLanguagePrefProvider);
  }

  /**
   * A null Retrofit from AuthModule raises an exception.
   */
  public static Retrofit provideCommerceRetrofit(Context context, UserPref userPref,
      LanguagePref appLanguagePref) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideCommerceRetrofit(context, userPref, appLanguagePref));
  }
}

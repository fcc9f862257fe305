/*
 * Supplies the Retrofit built by ServiceModule.INSTANCE.provideRetrofitStream from a Context, a
 * LanguagePref and a UserPref. get() resolves all three providers and forwards them to the static
 * provideRetrofitStream. That method is also callable directly with ready values. The factory
 * holds only the three final provider references that the constructor sets.
 */
package com.dalvivo.seller.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRetrofitStreamFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ServiceModule_ProvideRetrofitStreamFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> languagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.languagePrefProvider = languagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // The order of the arguments must match the module method's parameters: context, then language
    // preference, then user preference.
    return provideRetrofitStream(contextProvider.get(), languagePrefProvider.get(), userPrefProvider.get());
  }

  public static ServiceModule_ProvideRetrofitStreamFactory create(
      Provider<Context> contextProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ServiceModule_ProvideRetrofitStreamFactory(contextProvider, languagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideRetrofitStream(Context context, LanguagePref languagePref,
      UserPref userPref) {
    // If the module returns null, a NullPointerException is thrown from here instead of passing
    // null on to the services that use this Retrofit.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRetrofitStream(context, languagePref, userPref));
  }
}

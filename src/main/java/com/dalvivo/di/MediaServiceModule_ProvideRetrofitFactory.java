/*
 * Produces a Retrofit from four inputs: a Context, a LanguagePref, an AppUserManager and an
 * AppConfig. It reads each from its provider on every get() and passes them to
 * MediaServiceModule.INSTANCE.provideRetrofit. No Retrofit is kept here, so reuse across callers
 * depends on how the graph wraps this factory. ServiceModule_ProvideRetrofitFactory takes the same
 * inputs but delegates to ServiceModule instead.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.AppConfig;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.modules.shared.utils.AppUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppUserManager> userPrefProvider;

  private final Provider<AppConfig> appConfigProvider;

  public MediaServiceModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppUserManager> userPrefProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read left to right: Context, LanguagePref, AppUserManager, then AppConfig.
    // Any provider that builds its value lazily does so in this order.
    return provideRetrofit(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get(), appConfigProvider.get());
  }

  public static MediaServiceModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppUserManager> userPrefProvider,
      Provider<AppConfig> appConfigProvider) {
    return new MediaServiceModule_ProvideRetrofitFactory(contextProvider, appLanguagePrefProvider, userPrefProvider, appConfigProvider);
  }

  public static Retrofit provideRetrofit(Context context, LanguagePref appLanguagePref,
      AppUserManager userPref, AppConfig appConfig) {
    // The module's result is null-checked, and a null throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MediaServiceModule.INSTANCE.provideRetrofit(context, appLanguagePref, userPref, appConfig));
  }
}

/*
 * Produces a Retrofit from a Context, a LanguagePref, an AppUserManager and an AppConfig. Each is
 * read from its own provider on every get() and passed to ServiceModule.INSTANCE.provideRetrofit.
 * It matches MediaServiceModule_ProvideRetrofitFactory in inputs and order but calls a different
 * module, so changing one module's provideRetrofit does not affect the other's output.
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

public final class ServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppUserManager> userPrefProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ServiceModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppUserManager> userPrefProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The four providers are read in constructor order, so any lazy construction behind them
    // happens with Context first and AppConfig last.
    return provideRetrofit(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get(), appConfigProvider.get());
  }

  public static ServiceModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<AppUserManager> userPrefProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ServiceModule_ProvideRetrofitFactory(contextProvider, appLanguagePrefProvider, userPrefProvider, appConfigProvider);
  }

  public static Retrofit provideRetrofit(Context context, LanguagePref appLanguagePref,
      AppUserManager userPref, AppConfig appConfig) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRetrofit(context, appLanguagePref, userPref, appConfig));
  }
}

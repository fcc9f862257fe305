/*
 * Supplies a Retrofit instance to the injector. It reads a Context, a LanguagePref and a UserPref
 * from its three providers and passes them to
 * ServiceModule.INSTANCE.provideRetrofitCommerceSeller. The get() method is the instance path, and
 * the static create and provideRetrofitCommerceSeller methods let a caller build the factory or
 * reach the module call without one.
 */
package com.dalvivo.seller.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRetrofitCommerceSellerFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ServiceModule_ProvideRetrofitCommerceSellerFactory(Provider<Context> contextProvider,
      Provider<LanguagePref> appLanguagePrefProvider, Provider<UserPref> userPrefProvider) {
    this.contextProvider = contextProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are resolved in argument order on every call; get() keeps no result of
    // its own.
    return provideRetrofitCommerceSeller(contextProvider.get(), appLanguagePrefProvider.get(), userPrefProvider.get());
  }

  public static ServiceModule_ProvideRetrofitCommerceSellerFactory create(
      Provider<Context> contextProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ServiceModule_ProvideRetrofitCommerceSellerFactory(contextProvider, appLanguagePrefProvider, userPrefProvider);
  }

  public static Retrofit provideRetrofitCommerceSeller(Context context, LanguagePref appLanguagePref,
      UserPref userPref) {
    // checkNotNullFromProvides throws if the module returns null, so a null Retrofit fails here
    // rather than at the point of use.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRetrofitCommerceSeller(context, appLanguagePref, userPref));
  }
}

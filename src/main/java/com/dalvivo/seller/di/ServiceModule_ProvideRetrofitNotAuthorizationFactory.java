/*
 * Supplies the Retrofit built by ServiceModule.INSTANCE.provideRetrofitNotAuthorization. It needs
 * only a Context, unlike the factories that also take a LanguagePref and a UserPref. get()
 * resolves the context provider and hands the value to the static method, which checks the result
 * for null.
 */
package com.dalvivo.seller.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRetrofitNotAuthorizationFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideRetrofitNotAuthorizationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitNotAuthorization(contextProvider.get());
  }

  public static ServiceModule_ProvideRetrofitNotAuthorizationFactory create(
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideRetrofitNotAuthorizationFactory(contextProvider);
  }

  public static Retrofit provideRetrofitNotAuthorization(Context context) {
    // A null return from the module causes a throw here, which stops any Retrofit-based service
    // that depends on this binding.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRetrofitNotAuthorization(context));
  }
}

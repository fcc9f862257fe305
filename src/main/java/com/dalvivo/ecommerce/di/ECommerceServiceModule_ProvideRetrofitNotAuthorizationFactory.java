/*
 * Supplies a Retrofit instance, built from a Context, to the dependency graph by delegating to
 * ECommerceServiceModule's provideRetrofitNotAuthorization. get() takes the Context from its
 * provider and passes it to the static helper, which rejects a null result.
 */
package com.dalvivo.ecommerce.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideRetrofitNotAuthorizationFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public ECommerceServiceModule_ProvideRetrofitNotAuthorizationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // Keeps no cached Retrofit, so each call reads the Context provider again and asks the module
    // anew.
    return provideRetrofitNotAuthorization(contextProvider.get());
  }

  public static ECommerceServiceModule_ProvideRetrofitNotAuthorizationFactory create(
      Provider<Context> contextProvider) {
    return new ECommerceServiceModule_ProvideRetrofitNotAuthorizationFactory(contextProvider);
  }

  public static Retrofit provideRetrofitNotAuthorization(Context context) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideRetrofitNotAuthorization(context));
  }
}

/*
 * Provides a ReferralService built by the ECommerceServiceModule singleton from a Retrofit that
 * the stored provider supplies when get() runs; the static method applies Dagger's non-null check
 * to the module's result.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.ReferralService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideReferralServiceFactory implements Factory<ReferralService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideReferralServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReferralService get() {
    return provideReferralService(retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; each call gives a new factory bound to the given provider, with
   * no caching of its own.
   */
  public static ECommerceServiceModule_ProvideReferralServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideReferralServiceFactory(retrofitProvider);
  }

  public static ReferralService provideReferralService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideReferralService(retrofit));
  }
}

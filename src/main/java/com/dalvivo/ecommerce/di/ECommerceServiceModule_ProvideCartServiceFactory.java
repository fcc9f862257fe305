/*
 * Bridges a Retrofit provider to a CartService: each get() resolves the Retrofit, hands it to
 * ECommerceServiceModule.INSTANCE.provideCartService and throws if that returns null.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.CartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideCartServiceFactory implements Factory<CartService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideCartServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    return provideCartService(retrofitProvider.get());
  }

  /**
   * Plain construction with no caching; create() and the constructor give equivalent factories
   * bound to the given provider.
   */
  public static ECommerceServiceModule_ProvideCartServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideCartServiceFactory(retrofitProvider);
  }

  public static CartService provideCartService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideCartService(retrofit));
  }
}

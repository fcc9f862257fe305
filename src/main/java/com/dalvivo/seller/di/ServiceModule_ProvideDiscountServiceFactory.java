/*
 * Provides DiscountService objects. The factory holds a Retrofit provider for its whole lifetime,
 * resolves it on every get(), and passes the result to
 * ServiceModule.INSTANCE.provideDiscountService.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.DiscountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideDiscountServiceFactory implements Factory<DiscountService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideDiscountServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscountService get() {
    return provideDiscountService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideDiscountServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideDiscountServiceFactory(retrofitProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of injecting null.
   */
  public static DiscountService provideDiscountService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDiscountService(retrofit));
  }
}

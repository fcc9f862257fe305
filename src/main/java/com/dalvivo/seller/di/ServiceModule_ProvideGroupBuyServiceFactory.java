/*
 * Produces GroupBuyService objects from Retrofit. The provider stored at construction is resolved
 * on each get(), and ServiceModule.INSTANCE.provideGroupBuyService turns that Retrofit into the
 * service.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.GroupBuyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideGroupBuyServiceFactory implements Factory<GroupBuyService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideGroupBuyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupBuyService get() {
    return provideGroupBuyService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideGroupBuyServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideGroupBuyServiceFactory(retrofitProvider);
  }

  /**
   * Direct path for callers that already hold a Retrofit. The module's result passes through
   * Dagger's null check, which throws a NullPointerException on null.
   */
  public static GroupBuyService provideGroupBuyService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGroupBuyService(retrofit));
  }
}

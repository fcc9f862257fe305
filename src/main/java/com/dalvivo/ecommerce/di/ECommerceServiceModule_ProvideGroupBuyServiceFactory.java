/*
 * Turns an injected Retrofit into a GroupBuyService through the ECommerceServiceModule singleton;
 * get() resolves the Retrofit lazily and the static provideGroupBuyService rejects a null service
 * from the module.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.GroupBuyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideGroupBuyServiceFactory implements Factory<GroupBuyService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideGroupBuyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupBuyService get() {
    // The Retrofit is fetched here, not in the constructor, so an exception from its provider
    // surfaces on the first get() call.
    return provideGroupBuyService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideGroupBuyServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideGroupBuyServiceFactory(retrofitProvider);
  }

  public static GroupBuyService provideGroupBuyService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideGroupBuyService(retrofit));
  }
}

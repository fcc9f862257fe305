/*
 * Supplies a PublicBankInfoService through a PublicServiceModule instance rather than a shared
 * singleton. The module object is passed in at creation and kept, while Retrofit comes from a
 * provider resolved in each get(). The static helper then calls providePublicBankInfoService on
 * that instance and rejects a null result.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.PublicBankInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PublicServiceModule_ProvidePublicBankInfoServiceFactory implements Factory<PublicBankInfoService> {
  /**
   * Kept because the provide method is called on this instance, so a null module would fail only
   * once get() runs.
   */
  private final PublicServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PublicServiceModule_ProvidePublicBankInfoServiceFactory(PublicServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicBankInfoService get() {
    return providePublicBankInfoService(module, retrofitProvider.get());
  }

  public static PublicServiceModule_ProvidePublicBankInfoServiceFactory create(
      PublicServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new PublicServiceModule_ProvidePublicBankInfoServiceFactory(module, retrofitProvider);
  }

  public static PublicBankInfoService providePublicBankInfoService(PublicServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicBankInfoService(retrofit));
  }
}

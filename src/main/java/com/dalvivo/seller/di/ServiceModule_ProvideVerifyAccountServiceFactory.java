/*
 * Creates a VerifyAccountService from a Retrofit by calling
 * ServiceModule.INSTANCE.provideVerifyAccountService. The single Retrofit provider is stored at
 * construction. It is resolved on each get(), which then defers to the static method that also
 * performs the null check.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.VerifyAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideVerifyAccountServiceFactory implements Factory<VerifyAccountService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideVerifyAccountServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifyAccountService get() {
    return provideVerifyAccountService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideVerifyAccountServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideVerifyAccountServiceFactory(retrofitProvider);
  }

  public static VerifyAccountService provideVerifyAccountService(Retrofit retrofit) {
    // Throws when the module returns null, so a missing service shows up at injection time.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideVerifyAccountService(retrofit));
  }
}

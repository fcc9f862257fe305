/*
 * Creates a VerifyAccountService for a Retrofit. get pulls the Retrofit from its provider and
 * passes it to provideVerifyAccountService, which obtains the service from AuthModule and refuses
 * a null result.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.pojo.service.VerifyAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideVerifyAccountServiceFactory implements Factory<VerifyAccountService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideVerifyAccountServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifyAccountService get() {
    // Each get repeats both the provider lookup and the module call.
    return provideVerifyAccountService(retrofitProvider.get());
  }

  public static AuthModule_ProvideVerifyAccountServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideVerifyAccountServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a provider when a Retrofit is already at hand; a null service still throws.
   */
  public static VerifyAccountService provideVerifyAccountService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideVerifyAccountService(retrofit));
  }
}

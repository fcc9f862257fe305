/*
 * Turns a Retrofit instance into an AuthenticationService. get fetches the Retrofit from its
 * provider and passes it to the static provideAuthenticationService, where AuthModule builds the
 * service.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.pojo.service.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideAuthenticationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    // The Retrofit comes from whatever provider was injected; this class does not choose between
    // the Retrofit factories.
    return provideAuthenticationService(retrofitProvider.get());
  }

  public static AuthModule_ProvideAuthenticationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideAuthenticationServiceFactory(retrofitProvider);
  }

  /**
   * Can be called with any Retrofit; a null service from AuthModule throws.
   */
  public static AuthenticationService provideAuthenticationService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthenticationService(retrofit));
  }
}

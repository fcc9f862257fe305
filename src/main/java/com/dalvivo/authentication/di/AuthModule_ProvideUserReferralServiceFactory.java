/*
 * Creates a UserReferralService for a given Retrofit. get resolves the Retrofit from the injected
 * provider and forwards it to provideUserReferralService, which asks AuthModule for the service
 * and fails if none is returned.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.pojo.service.UserReferralService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideUserReferralServiceFactory implements Factory<UserReferralService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideUserReferralServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserReferralService get() {
    // The provider is asked on every call; this factory keeps no instance.
    return provideUserReferralService(retrofitProvider.get());
  }

  public static AuthModule_ProvideUserReferralServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideUserReferralServiceFactory(retrofitProvider);
  }

  /**
   * A null service from AuthModule leads to an exception here, not a null return.
   */
  public static UserReferralService provideUserReferralService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideUserReferralService(retrofit));
  }
}

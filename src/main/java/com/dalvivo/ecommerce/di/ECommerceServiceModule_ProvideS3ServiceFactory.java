/*
 * Supplies an S3Service by handing a Retrofit from the injected provider to
 * ECommerceServiceModule's provideS3Service. create() and the constructor only store the provider,
 * so no Retrofit is requested until get() runs.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.S3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideS3ServiceFactory implements Factory<S3Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideS3ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public S3Service get() {
    return provideS3Service(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideS3ServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideS3ServiceFactory(retrofitProvider);
  }

  public static S3Service provideS3Service(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideS3Service(retrofit));
  }
}

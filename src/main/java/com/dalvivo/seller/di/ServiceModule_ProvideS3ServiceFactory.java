/*
 * Turns a Retrofit instance into an S3Service by calling ServiceModule.INSTANCE.provideS3Service.
 * Which Retrofit is used depends on the provider passed to the constructor or to create. get()
 * resolves that provider on each call.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.S3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideS3ServiceFactory implements Factory<S3Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideS3ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public S3Service get() {
    return provideS3Service(retrofitProvider.get());
  }

  public static ServiceModule_ProvideS3ServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideS3ServiceFactory(retrofitProvider);
  }

  public static S3Service provideS3Service(Retrofit retrofit) {
    // A null return from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideS3Service(retrofit));
  }
}

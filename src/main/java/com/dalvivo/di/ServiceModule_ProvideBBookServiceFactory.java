/*
 * Supplies a BbookService by reading a Retrofit from retrofitProvider on every get() and passing
 * it to ServiceModule.INSTANCE.provideBBookService. The factory keeps only the provider, never the
 * built service.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.BbookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideBBookServiceFactory implements Factory<BbookService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideBBookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BbookService get() {
    return provideBBookService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideBBookServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideBBookServiceFactory(retrofitProvider);
  }

  public static BbookService provideBBookService(Retrofit retrofit) {
    // A null from the module stops here with a NullPointerException, so injected BbookService
    // values are never null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBBookService(retrofit));
  }
}

/*
 * Supplies a FeedService by taking a Retrofit from the injected provider and passing it to
 * MediaServiceModule.INSTANCE.provideFeedService. Whether services share one Retrofit depends on
 * how retrofitProvider behaves, since this class calls it on every get().
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.FeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaServiceModule_ProvideFeedServiceFactory implements Factory<FeedService> {
  private final Provider<Retrofit> retrofitProvider;

  public MediaServiceModule_ProvideFeedServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedService get() {
    return provideFeedService(retrofitProvider.get());
  }

  public static MediaServiceModule_ProvideFeedServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MediaServiceModule_ProvideFeedServiceFactory(retrofitProvider);
  }

  public static FeedService provideFeedService(Retrofit retrofit) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MediaServiceModule.INSTANCE.provideFeedService(retrofit));
  }
}

/*
 * Yields FeedbackService objects by resolving a Retrofit provider on each get() and passing the
 * Retrofit to ServiceModule.INSTANCE, which builds the service. Nothing is cached between calls.
 */
package com.dalvivo.seller.di;

import com.dalvivo.seller.pojo.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideFeedbackServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackService get() {
    return provideFeedbackService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideFeedbackServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideFeedbackServiceFactory(retrofitProvider);
  }

  /**
   * The module method must return a non-null service, otherwise checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static FeedbackService provideFeedbackService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideFeedbackService(retrofit));
  }
}

/*
 * Provides a FeedbackService by resolving a Retrofit from its provider and delegating to
 * ECommerceServiceModule.INSTANCE.provideFeedbackService, with Dagger's provides-method null check
 * on the returned value.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  /**
   * The only state; it is final and set once, so every get() on this factory uses the same
   * provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideFeedbackServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackService get() {
    return provideFeedbackService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideFeedbackServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideFeedbackServiceFactory(retrofitProvider);
  }

  public static FeedbackService provideFeedbackService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideFeedbackService(retrofit));
  }
}

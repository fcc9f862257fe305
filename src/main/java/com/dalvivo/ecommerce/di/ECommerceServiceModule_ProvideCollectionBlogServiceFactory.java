/*
 * Makes a CollectionBlogService for injection. The Retrofit comes from the provider passed at
 * construction, the service comes from the ECommerceServiceModule singleton's
 * provideCollectionBlogService, and a null service ends in an exception.
 */
package com.dalvivo.ecommerce.di;

import com.dalvivo.ecommerce.pojo.service.CollectionBlogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ECommerceServiceModule_ProvideCollectionBlogServiceFactory implements Factory<CollectionBlogService> {
  private final Provider<Retrofit> retrofitProvider;

  public ECommerceServiceModule_ProvideCollectionBlogServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionBlogService get() {
    // Nothing is memoized; repeated get() calls resolve the provider and call the module again, so
    // instance sharing depends on the provider and the module method.
    return provideCollectionBlogService(retrofitProvider.get());
  }

  public static ECommerceServiceModule_ProvideCollectionBlogServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ECommerceServiceModule_ProvideCollectionBlogServiceFactory(retrofitProvider);
  }

  public static CollectionBlogService provideCollectionBlogService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ECommerceServiceModule.INSTANCE.provideCollectionBlogService(retrofit));
  }
}

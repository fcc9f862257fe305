/*
 * Dagger factory for CollectionBlogRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.CollectionBlogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionBlogRepository_Factory implements Factory<CollectionBlogRepository> {
  /**
   * Holding the provider rather than the service defers resolution until get() runs. Each get()
   * then builds a new repository through newInstance, which calls the constructor directly.
   */
  private final Provider<CollectionBlogService> collectionBlogServiceProvider;

  public CollectionBlogRepository_Factory(
      Provider<CollectionBlogService> collectionBlogServiceProvider) {
    this.collectionBlogServiceProvider = collectionBlogServiceProvider;
  }

  @Override
  public CollectionBlogRepository get() {
    return newInstance(collectionBlogServiceProvider.get());
  }

  public static CollectionBlogRepository_Factory create(
      Provider<CollectionBlogService> collectionBlogServiceProvider) {
    return new CollectionBlogRepository_Factory(collectionBlogServiceProvider);
  }

  public static CollectionBlogRepository newInstance(
      CollectionBlogService collectionBlogService) {
    return new CollectionBlogRepository(collectionBlogService);
  }
}

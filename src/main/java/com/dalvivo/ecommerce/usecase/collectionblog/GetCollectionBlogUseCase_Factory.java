/*
 * Supplies GetCollectionBlogUseCase objects to Dagger, each holding the CollectionBlogRepository
 * that the stored provider returns when get() runs.
 */
package com.dalvivo.ecommerce.usecase.collectionblog;

import com.dalvivo.ecommerce.pojo.repository.CollectionBlogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionBlogUseCase_Factory implements Factory<GetCollectionBlogUseCase> {
  private final Provider<CollectionBlogRepository> collectionBlogRepositoryProvider;

  public GetCollectionBlogUseCase_Factory(
      Provider<CollectionBlogRepository> collectionBlogRepositoryProvider) {
    this.collectionBlogRepositoryProvider = collectionBlogRepositoryProvider;
  }

  @Override
  public GetCollectionBlogUseCase get() {
    // Every invocation creates a new use case and queries the provider again, so any reuse of the
    // repository is decided by the provider.
    return newInstance(collectionBlogRepositoryProvider.get());
  }

  public static GetCollectionBlogUseCase_Factory create(
      Provider<CollectionBlogRepository> collectionBlogRepositoryProvider) {
    return new GetCollectionBlogUseCase_Factory(collectionBlogRepositoryProvider);
  }

  /**
   * Static path for building the use case from a repository the caller already has.
   */
  public static GetCollectionBlogUseCase newInstance(
      CollectionBlogRepository collectionBlogRepository) {
    return new GetCollectionBlogUseCase(collectionBlogRepository);
  }
}

/*
 * Supplies BookmarkProductUseCase objects to Dagger from four javax.inject providers. The
 * constructor or create stores the providers once. Each get call pulls one value from every
 * provider and passes them to newInstance, which calls the use case constructor with the same
 * argument order. Nothing is cached here, so every get builds a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.trackings.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link BookmarkProductUseCase}.
 */
public final class BookmarkProductUseCase_Factory implements Factory<BookmarkProductUseCase> {
  /**
   * The provider fields are set once in the constructor and read only by get. A null provider
   * therefore shows up there as a NullPointerException, not at construction.
   */
  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  public BookmarkProductUseCase_Factory(
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public BookmarkProductUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order. A
    // provider that throws stops construction before the later ones are queried.
    return newInstance(
        trackingProductUseCaseProvider.get(),
        productExploreRepositoryProvider.get(),
        trackingManagerProvider.get(),
        productCacheProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, for callers that want the factory
   * itself rather than a use case.
   */
  public static BookmarkProductUseCase_Factory create(
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<ProductExploreRepository> productExploreRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new BookmarkProductUseCase_Factory(trackingProductUseCaseProvider, productExploreRepositoryProvider, trackingManagerProvider, productCacheProvider);
  }

  /**
   * Bypasses the providers, so callers that already hold the four dependencies get a use case
   * directly, with the arguments passed through in this order.
   */
  public static BookmarkProductUseCase newInstance(
      TrackingProductUseCase trackingProductUseCase,
      ProductExploreRepository productExploreRepository, TrackingManager trackingManager,
      ProductCache productCache) {
    return new BookmarkProductUseCase(trackingProductUseCase, productExploreRepository, trackingManager, productCache);
  }
}

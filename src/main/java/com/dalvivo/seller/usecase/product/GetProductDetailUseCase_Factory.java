/*
 * Produces GetProductDetailUseCase objects for Dagger. It keeps providers for UserPref and
 * ProductRepository, resolves both inside get, and forwards them to newInstance, which calls the
 * constructor.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductDetailUseCase_Factory implements Factory<GetProductDetailUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductDetailUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductDetailUseCase get() {
    // Both dependencies are fetched on each call in their declared order, so every get returns a
    // separate use case instance.
    return newInstance(userPrefProvider.get(), productRepositoryProvider.get());
  }

  public static GetProductDetailUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetProductDetailUseCase_Factory(userPrefProvider, productRepositoryProvider);
  }

  /**
   * Usable without providers when both objects are already at hand.
   */
  public static GetProductDetailUseCase newInstance(UserPref userPref,
      ProductRepository productRepository) {
    return new GetProductDetailUseCase(userPref, productRepository);
  }
}

/*
 * Builds GetHistoryShapeProductUseCase for Dagger from a UserPref provider and a ProductRepository
 * provider. The providers are stored at construction and only resolved when get runs, which then
 * delegates to newInstance and the use case's constructor.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHistoryShapeProductUseCase_Factory implements Factory<GetHistoryShapeProductUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetHistoryShapeProductUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetHistoryShapeProductUseCase get() {
    // The argument order must match newInstance's parameter list, with user preferences first and
    // the repository second.
    return newInstance(userPrefProvider.get(), productRepositoryProvider.get());
  }

  /**
   * Just wraps the two providers; no dependency is fetched yet.
   */
  public static GetHistoryShapeProductUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetHistoryShapeProductUseCase_Factory(userPrefProvider, productRepositoryProvider);
  }

  public static GetHistoryShapeProductUseCase newInstance(UserPref userPref,
      ProductRepository productRepository) {
    return new GetHistoryShapeProductUseCase(userPref, productRepository);
  }
}

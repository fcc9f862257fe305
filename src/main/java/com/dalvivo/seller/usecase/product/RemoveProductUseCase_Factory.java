/*
 * Builds RemoveProductUseCase objects for Dagger from a UserPref provider and a ProductRepository
 * provider. get resolves both and hands them to newInstance, which invokes the constructor; the
 * final fields keep the providers fixed after construction.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveProductUseCase_Factory implements Factory<RemoveProductUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public RemoveProductUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public RemoveProductUseCase get() {
    // A new use case comes back from each call, never a cached one.
    return newInstance(userPrefProvider.get(), productRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched yet.
   */
  public static RemoveProductUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new RemoveProductUseCase_Factory(userPrefProvider, productRepositoryProvider);
  }

  public static RemoveProductUseCase newInstance(UserPref userPref,
      ProductRepository productRepository) {
    return new RemoveProductUseCase(userPref, productRepository);
  }
}

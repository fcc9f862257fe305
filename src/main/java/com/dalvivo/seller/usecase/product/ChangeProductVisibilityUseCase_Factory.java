/*
 * Builds ChangeProductVisibilityUseCase objects for Dagger from two providers, one for UserPref
 * and one for ProductRepository. get resolves both providers on each call and passes the results
 * to newInstance, which calls the constructor directly.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeProductVisibilityUseCase_Factory implements Factory<ChangeProductVisibilityUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public ChangeProductVisibilityUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ChangeProductVisibilityUseCase get() {
    // Both providers are read on every call, UserPref first and then the repository, so each call
    // yields a fresh use case; whether the dependencies themselves are shared depends on their
    // bindings.
    return newInstance(userPrefProvider.get(), productRepositoryProvider.get());
  }

  public static ChangeProductVisibilityUseCase_Factory create(
      Provider<UserPref> userPrefProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new ChangeProductVisibilityUseCase_Factory(userPrefProvider, productRepositoryProvider);
  }

  public static ChangeProductVisibilityUseCase newInstance(UserPref userPref,
      ProductRepository productRepository) {
    return new ChangeProductVisibilityUseCase(userPref, productRepository);
  }
}

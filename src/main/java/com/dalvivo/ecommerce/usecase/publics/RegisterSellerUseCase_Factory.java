/*
 * Lets Dagger build RegisterSellerUseCase: its single PublicRepository provider is resolved on
 * every get(), and the resulting repository goes to newInstance, which constructs a new use case.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterSellerUseCase_Factory implements Factory<RegisterSellerUseCase> {
  /**
   * Final and set only in the constructor, so the factory's source of repositories cannot change
   * after it is built.
   */
  private final Provider<PublicRepository> publicRepositoryProvider;

  public RegisterSellerUseCase_Factory(Provider<PublicRepository> publicRepositoryProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
  }

  @Override
  public RegisterSellerUseCase get() {
    return newInstance(publicRepositoryProvider.get());
  }

  public static RegisterSellerUseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider) {
    return new RegisterSellerUseCase_Factory(publicRepositoryProvider);
  }

  public static RegisterSellerUseCase newInstance(PublicRepository publicRepository) {
    return new RegisterSellerUseCase(publicRepository);
  }
}

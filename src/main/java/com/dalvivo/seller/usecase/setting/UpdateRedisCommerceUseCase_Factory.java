/*
 * Produces UpdateRedisCommerceUseCase objects from a CommerceSellerRepository provider, which is
 * resolved each time get runs and passed to newInstance for construction.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.CommerceSellerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRedisCommerceUseCase_Factory implements Factory<UpdateRedisCommerceUseCase> {
  /**
   * The sole dependency, assigned once at construction and read only by get.
   */
  private final Provider<CommerceSellerRepository> commerceRepositoryProvider;

  public UpdateRedisCommerceUseCase_Factory(
      Provider<CommerceSellerRepository> commerceRepositoryProvider) {
    this.commerceRepositoryProvider = commerceRepositoryProvider;
  }

  @Override
  public UpdateRedisCommerceUseCase get() {
    return newInstance(commerceRepositoryProvider.get());
  }

  public static UpdateRedisCommerceUseCase_Factory create(
      Provider<CommerceSellerRepository> commerceRepositoryProvider) {
    return new UpdateRedisCommerceUseCase_Factory(commerceRepositoryProvider);
  }

  /**
   * Can be called directly with a repository already at hand, skipping the provider; get also
   * reaches the constructor through this method.
   */
  public static UpdateRedisCommerceUseCase newInstance(
      CommerceSellerRepository commerceRepository) {
    return new UpdateRedisCommerceUseCase(commerceRepository);
  }
}

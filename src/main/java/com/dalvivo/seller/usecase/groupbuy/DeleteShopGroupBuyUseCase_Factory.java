/*
 * Provides DeleteShopGroupBuyUseCase objects for Dagger from a single GroupBuyRepository provider.
 * get() asks the provider for a repository on each call and builds a new use case from it through
 * newInstance. No instance is kept between calls.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteShopGroupBuyUseCase_Factory implements Factory<DeleteShopGroupBuyUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public DeleteShopGroupBuyUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public DeleteShopGroupBuyUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static DeleteShopGroupBuyUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new DeleteShopGroupBuyUseCase_Factory(groupBuyRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can construct the use case here directly.
   */
  public static DeleteShopGroupBuyUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new DeleteShopGroupBuyUseCase(groupBuyRepository);
  }
}

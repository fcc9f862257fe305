/*
 * Creates EndShopGroupBuyUseCase objects for Dagger, each backed by a repository from the stored
 * GroupBuyRepository provider. Every get() resolves the provider again and calls newInstance, so
 * repeated calls return different use case objects.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndShopGroupBuyUseCase_Factory implements Factory<EndShopGroupBuyUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public EndShopGroupBuyUseCase_Factory(Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public EndShopGroupBuyUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static EndShopGroupBuyUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new EndShopGroupBuyUseCase_Factory(groupBuyRepositoryProvider);
  }

  /**
   * Takes the repository directly and skips the provider.
   */
  public static EndShopGroupBuyUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new EndShopGroupBuyUseCase(groupBuyRepository);
  }
}

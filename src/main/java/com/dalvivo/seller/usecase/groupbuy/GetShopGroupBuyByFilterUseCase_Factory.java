/*
 * Supplies GetShopGroupBuyByFilterUseCase objects to Dagger from one GroupBuyRepository provider
 * fixed at construction time. get() pulls a repository from the provider on each call and forwards
 * it to newInstance, which calls the use case constructor. As a result, no use case object is
 * reused across calls.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopGroupBuyByFilterUseCase_Factory implements Factory<GetShopGroupBuyByFilterUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public GetShopGroupBuyByFilterUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public GetShopGroupBuyByFilterUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static GetShopGroupBuyByFilterUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new GetShopGroupBuyByFilterUseCase_Factory(groupBuyRepositoryProvider);
  }

  public static GetShopGroupBuyByFilterUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new GetShopGroupBuyByFilterUseCase(groupBuyRepository);
  }
}

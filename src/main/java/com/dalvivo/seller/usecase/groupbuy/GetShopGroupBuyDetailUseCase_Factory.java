/*
 * Builds GetShopGroupBuyDetailUseCase objects for Dagger from a stored GroupBuyRepository
 * provider. Each get() resolves that provider and passes the repository to newInstance, giving a
 * new use case per call. Whether the repository itself is shared depends on the provider's
 * binding.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopGroupBuyDetailUseCase_Factory implements Factory<GetShopGroupBuyDetailUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public GetShopGroupBuyDetailUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public GetShopGroupBuyDetailUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static GetShopGroupBuyDetailUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new GetShopGroupBuyDetailUseCase_Factory(groupBuyRepositoryProvider);
  }

  /**
   * Direct construction path for when a repository is already available.
   */
  public static GetShopGroupBuyDetailUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new GetShopGroupBuyDetailUseCase(groupBuyRepository);
  }
}

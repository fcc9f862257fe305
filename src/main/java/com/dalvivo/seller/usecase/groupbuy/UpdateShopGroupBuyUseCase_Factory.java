/*
 * Produces UpdateShopGroupBuyUseCase objects through Dagger's Factory interface, holding one
 * GroupBuyRepository provider set by the constructor or create(). get() resolves the provider each
 * time and hands the repository to newInstance, so every call returns a distinct use case.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateShopGroupBuyUseCase_Factory implements Factory<UpdateShopGroupBuyUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public UpdateShopGroupBuyUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public UpdateShopGroupBuyUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static UpdateShopGroupBuyUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new UpdateShopGroupBuyUseCase_Factory(groupBuyRepositoryProvider);
  }

  /**
   * Builds the use case straight from a given repository, without a provider.
   */
  public static UpdateShopGroupBuyUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new UpdateShopGroupBuyUseCase(groupBuyRepository);
  }
}

/*
 * Supplies CreateShopGroupBuyUseCase objects through Dagger's Factory interface, using one
 * GroupBuyRepository provider captured when the factory is built. Each get() resolves that
 * provider and passes the repository to newInstance, so each call creates a separate use case.
 */
package com.dalvivo.seller.usecase.groupbuy;

import com.dalvivo.seller.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateShopGroupBuyUseCase_Factory implements Factory<CreateShopGroupBuyUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public CreateShopGroupBuyUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public CreateShopGroupBuyUseCase get() {
    return newInstance(groupBuyRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, with identical behaviour.
   */
  public static CreateShopGroupBuyUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new CreateShopGroupBuyUseCase_Factory(groupBuyRepositoryProvider);
  }

  public static CreateShopGroupBuyUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new CreateShopGroupBuyUseCase(groupBuyRepository);
  }
}

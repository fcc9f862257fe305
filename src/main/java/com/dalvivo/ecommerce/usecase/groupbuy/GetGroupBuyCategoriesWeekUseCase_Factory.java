/*
 * Supplies GetGroupBuyCategoriesWeekUseCase objects to Dagger from a single GroupBuyRepository
 * provider. create stores the provider, get resolves it, and newInstance passes the repository to
 * the constructor.
 */
package com.dalvivo.ecommerce.usecase.groupbuy;

import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupBuyCategoriesWeekUseCase_Factory implements Factory<GetGroupBuyCategoriesWeekUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public GetGroupBuyCategoriesWeekUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    // Stored without a null check, so a null provider fails with NullPointerException only when
    // get is called.
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public GetGroupBuyCategoriesWeekUseCase get() {
    // A new use case is built on every call, around whatever repository the provider returns at
    // that moment.
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static GetGroupBuyCategoriesWeekUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new GetGroupBuyCategoriesWeekUseCase_Factory(groupBuyRepositoryProvider);
  }

  public static GetGroupBuyCategoriesWeekUseCase newInstance(
      GroupBuyRepository groupBuyRepository) {
    return new GetGroupBuyCategoriesWeekUseCase(groupBuyRepository);
  }
}

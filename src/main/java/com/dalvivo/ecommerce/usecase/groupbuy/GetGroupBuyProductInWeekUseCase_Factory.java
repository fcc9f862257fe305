/*
 * Produces GetGroupBuyProductInWeekUseCase objects for Dagger from one GroupBuyRepository
 * provider. get resolves the provider and passes the result through newInstance to the
 * constructor.
 */
package com.dalvivo.ecommerce.usecase.groupbuy;

import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupBuyProductInWeekUseCase_Factory implements Factory<GetGroupBuyProductInWeekUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public GetGroupBuyProductInWeekUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public GetGroupBuyProductInWeekUseCase get() {
    // The provider is queried again on each call, so every get returns a distinct use case even if
    // the repository is shared.
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static GetGroupBuyProductInWeekUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new GetGroupBuyProductInWeekUseCase_Factory(groupBuyRepositoryProvider);
  }

  /**
   * Builds the use case from an existing repository without going through any provider.
   */
  public static GetGroupBuyProductInWeekUseCase newInstance(
      GroupBuyRepository groupBuyRepository) {
    return new GetGroupBuyProductInWeekUseCase(groupBuyRepository);
  }
}

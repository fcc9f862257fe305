/*
 * Feeds GetGroupBuyProductUseCase objects to Dagger from a GroupBuyRepository provider, along the
 * same create, get and newInstance path as the other factories here.
 */
package com.dalvivo.ecommerce.usecase.groupbuy;

import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupBuyProductUseCase_Factory implements Factory<GetGroupBuyProductUseCase> {
  private final Provider<GroupBuyRepository> groupBuyRepositoryProvider;

  public GetGroupBuyProductUseCase_Factory(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    this.groupBuyRepositoryProvider = groupBuyRepositoryProvider;
  }

  @Override
  public GetGroupBuyProductUseCase get() {
    // Resolves the provider at call time rather than in the constructor, so creating the factory
    // never touches the repository.
    return newInstance(groupBuyRepositoryProvider.get());
  }

  public static GetGroupBuyProductUseCase_Factory create(
      Provider<GroupBuyRepository> groupBuyRepositoryProvider) {
    return new GetGroupBuyProductUseCase_Factory(groupBuyRepositoryProvider);
  }

  public static GetGroupBuyProductUseCase newInstance(GroupBuyRepository groupBuyRepository) {
    return new GetGroupBuyProductUseCase(groupBuyRepository);
  }
}

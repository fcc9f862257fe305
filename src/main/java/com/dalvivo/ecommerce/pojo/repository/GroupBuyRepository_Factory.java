/*
 * Dagger factory for GroupBuyRepository. The constructor keeps a GroupBuyService provider, and
 * get() resolves it and forwards the service to newInstance, which constructs the repository.
 * Since newInstance always uses new, repeated get() calls yield distinct repositories.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.GroupBuyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyRepository_Factory implements Factory<GroupBuyRepository> {
  private final Provider<GroupBuyService> groupBuyServiceProvider;

  public GroupBuyRepository_Factory(Provider<GroupBuyService> groupBuyServiceProvider) {
    this.groupBuyServiceProvider = groupBuyServiceProvider;
  }

  @Override
  public GroupBuyRepository get() {
    return newInstance(groupBuyServiceProvider.get());
  }

  public static GroupBuyRepository_Factory create(
      Provider<GroupBuyService> groupBuyServiceProvider) {
    return new GroupBuyRepository_Factory(groupBuyServiceProvider);
  }

  public static GroupBuyRepository newInstance(GroupBuyService groupBuyService) {
    return new GroupBuyRepository(groupBuyService);
  }
}

/*
 * Creates GroupBuyRepository objects for Dagger: get() obtains a GroupBuyService from the held
 * provider, and newInstance passes that service to the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.GroupBuyService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GroupBuyRepository_Factory implements Factory<GroupBuyRepository> {
  private final Provider<GroupBuyService> groupBuyServiceProvider;

  public GroupBuyRepository_Factory(Provider<GroupBuyService> groupBuyServiceProvider) {
    this.groupBuyServiceProvider = groupBuyServiceProvider;
  }

  // Resolution happens per call, so the factory can be built before a GroupBuyService exists, and
  // each call yields a separate repository.
  @Override
  public GroupBuyRepository get() {
    return newInstance(groupBuyServiceProvider.get());
  }

  public static GroupBuyRepository_Factory create(Provider<GroupBuyService> groupBuyServiceProvider) {
    return new GroupBuyRepository_Factory(groupBuyServiceProvider);
  }

  // Takes a ready GroupBuyService and constructs the repository directly, skipping provider
  // lookup.
  public static GroupBuyRepository newInstance(GroupBuyService groupBuyService) {
    return new GroupBuyRepository(groupBuyService);
  }
}

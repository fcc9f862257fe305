/*
 * Supplies GetTopSearchKeywordsUseCase instances through Dagger's Factory interface. It holds a
 * HomeRepository provider and resolves it only inside get(), so each call yields a separate use
 * case built around whatever the provider returns at that moment.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopSearchKeywordsUseCase_Factory implements Factory<GetTopSearchKeywordsUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetTopSearchKeywordsUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetTopSearchKeywordsUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetTopSearchKeywordsUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetTopSearchKeywordsUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a repository.
   */
  public static GetTopSearchKeywordsUseCase newInstance(HomeRepository homeRepository) {
    return new GetTopSearchKeywordsUseCase(homeRepository);
  }
}

/*
 * Produces GetKeywordSuggestSearchUseCase objects that depend on a HomeRepository alone. Each get
 * call resolves the provider and forwards the repository to newInstance. No instance is cached
 * between calls.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKeywordSuggestSearchUseCase_Factory implements Factory<GetKeywordSuggestSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetKeywordSuggestSearchUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetKeywordSuggestSearchUseCase get() {
    // Whether callers share one HomeRepository depends on how its provider is bound, not on this
    // factory.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetKeywordSuggestSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetKeywordSuggestSearchUseCase_Factory(homeRepositoryProvider);
  }

  public static GetKeywordSuggestSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetKeywordSuggestSearchUseCase(homeRepository);
  }
}

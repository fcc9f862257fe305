/*
 * Supplies GetSuggestSearchKeywordUseCase objects backed by a HomeRepository. The one stored
 * provider is resolved on each get call and its value is handed to newInstance, so every call
 * constructs a new use case.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSuggestSearchKeywordUseCase_Factory implements Factory<GetSuggestSearchKeywordUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetSuggestSearchKeywordUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetSuggestSearchKeywordUseCase get() {
    // Any exception thrown while resolving the repository propagates from here, because nothing
    // catches it.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetSuggestSearchKeywordUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetSuggestSearchKeywordUseCase_Factory(homeRepositoryProvider);
  }

  public static GetSuggestSearchKeywordUseCase newInstance(HomeRepository homeRepository) {
    return new GetSuggestSearchKeywordUseCase(homeRepository);
  }
}

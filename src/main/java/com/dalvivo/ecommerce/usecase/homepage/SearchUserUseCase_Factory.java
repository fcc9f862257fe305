/*
 * Wraps a HomeRepository provider so that Dagger can produce SearchUserUseCase objects. The
 * provider is not touched until get(), which constructs a new use case on every call.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserUseCase_Factory implements Factory<SearchUserUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public SearchUserUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public SearchUserUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  /**
   * Returns the same result as calling the constructor directly.
   */
  public static SearchUserUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SearchUserUseCase_Factory(homeRepositoryProvider);
  }

  public static SearchUserUseCase newInstance(HomeRepository homeRepository) {
    return new SearchUserUseCase(homeRepository);
  }
}

/*
 * Creates GetUsersSuggestSearchUseCase objects for Dagger. A SearchRepository provider is stored
 * at construction; each get() takes a repository from it and builds a new use case with
 * newInstance().
 */
package com.dalvivo.usecases.search;

import com.dalvivo.pojo.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUsersSuggestSearchUseCase_Factory implements Factory<GetUsersSuggestSearchUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetUsersSuggestSearchUseCase_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetUsersSuggestSearchUseCase get() {
    return newInstance(searchRepositoryProvider.get());
  }

  public static GetUsersSuggestSearchUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new GetUsersSuggestSearchUseCase_Factory(searchRepositoryProvider);
  }

  /**
   * Static entry point that lets callers with a repository already in hand build the use case
   * without a provider.
   */
  public static GetUsersSuggestSearchUseCase newInstance(SearchRepository searchRepository) {
    return new GetUsersSuggestSearchUseCase(searchRepository);
  }
}

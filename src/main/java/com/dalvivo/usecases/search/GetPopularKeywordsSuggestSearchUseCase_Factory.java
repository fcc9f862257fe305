/*
 * Supplies GetPopularKeywordsSuggestSearchUseCase objects to Dagger. The factory stores a
 * SearchRepository provider, and each get() pulls a repository from it and wraps it in a new use
 * case through newInstance().
 */
package com.dalvivo.usecases.search;

import com.dalvivo.pojo.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPopularKeywordsSuggestSearchUseCase_Factory implements Factory<GetPopularKeywordsSuggestSearchUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public GetPopularKeywordsSuggestSearchUseCase_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetPopularKeywordsSuggestSearchUseCase get() {
    // The provider is consulted on every call, so sharing of the repository between use cases
    // follows the provider's own binding, not this factory.
    return newInstance(searchRepositoryProvider.get());
  }

  public static GetPopularKeywordsSuggestSearchUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new GetPopularKeywordsSuggestSearchUseCase_Factory(searchRepositoryProvider);
  }

  public static GetPopularKeywordsSuggestSearchUseCase newInstance(
      SearchRepository searchRepository) {
    return new GetPopularKeywordsSuggestSearchUseCase(searchRepository);
  }
}

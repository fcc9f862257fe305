/*
 * Creates SearchRepository objects. A SearchService provider stored at construction is queried on
 * each get(), and the service it returns goes into a new repository object.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.SearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchService> searchServiceProvider;

  public SearchRepository_Factory(Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // The provider is looked up here, when a repository is requested, not when the factory is
    // made, so the SearchService is obtained only once a repository is actually needed.
    return newInstance(searchServiceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchService> searchServiceProvider) {
    return new SearchRepository_Factory(searchServiceProvider);
  }

  public static SearchRepository newInstance(SearchService searchService) {
    return new SearchRepository(searchService);
  }
}

/*
 * Creates SearchCategoryUseCase objects that take a UserPref and a CategoryRepository. The factory
 * keeps a provider for each. On every get() it resolves both and passes them through newInstance
 * to the constructor, returning a fresh use case.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoryUseCase_Factory implements Factory<SearchCategoryUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public SearchCategoryUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public SearchCategoryUseCase get() {
    // The argument order follows the constructor's signature: user preferences first, repository
    // second.
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  public static SearchCategoryUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new SearchCategoryUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  /**
   * Direct construction from concrete instances, with no provider lookup.
   */
  public static SearchCategoryUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new SearchCategoryUseCase(userPref, categoryRepository);
  }
}

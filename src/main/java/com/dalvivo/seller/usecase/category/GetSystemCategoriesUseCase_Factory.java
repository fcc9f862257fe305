/*
 * Produces GetSystemCategoriesUseCase objects that depend on a UserPref and a CategoryRepository.
 * Both arrive as providers stored by the constructor. Each get() resolves them and forwards them
 * to newInstance, which calls the use case constructor.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSystemCategoriesUseCase_Factory implements Factory<GetSystemCategoriesUseCase> {
  private final Provider<UserPref> userPrefProvider;

  /**
   * Resolved at each get(), not here, so the factory can be built before any repository is
   * obtained.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetSystemCategoriesUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetSystemCategoriesUseCase get() {
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  /**
   * Wraps the providers only; it is equivalent to calling the constructor.
   */
  public static GetSystemCategoriesUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetSystemCategoriesUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static GetSystemCategoriesUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new GetSystemCategoriesUseCase(userPref, categoryRepository);
  }
}

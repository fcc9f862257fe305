/*
 * Creates GetCategoryDetailUseCase objects, wiring in a UserPref and a CategoryRepository. The
 * factory holds a provider for each, and get() resolves both and hands them to newInstance, so
 * every call builds a new use case rather than reusing one.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoryDetailUseCase_Factory implements Factory<GetCategoryDetailUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetCategoryDetailUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetCategoryDetailUseCase get() {
    // UserPref is resolved before the repository, matching the constructor's parameter order.
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  public static GetCategoryDetailUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetCategoryDetailUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  /**
   * Constructs directly from ready instances, with no provider lookup.
   */
  public static GetCategoryDetailUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new GetCategoryDetailUseCase(userPref, categoryRepository);
  }
}

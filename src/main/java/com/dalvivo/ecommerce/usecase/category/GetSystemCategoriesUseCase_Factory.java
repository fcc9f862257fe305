/*
 * Builds GetSystemCategoriesUseCase objects for Dagger by pulling a UserPref and a
 * CategoryRepository from two providers held since construction. Each get() call constructs a
 * fresh use case, and whether the dependencies themselves are shared depends only on what the
 * providers return.
 */
package com.dalvivo.ecommerce.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSystemCategoriesUseCase_Factory implements Factory<GetSystemCategoriesUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetSystemCategoriesUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetSystemCategoriesUseCase get() {
    // Argument order matters: the user preference provider is queried before the repository
    // provider, matching the constructor's parameter order.
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  public static GetSystemCategoriesUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetSystemCategoriesUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static GetSystemCategoriesUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new GetSystemCategoriesUseCase(userPref, categoryRepository);
  }
}

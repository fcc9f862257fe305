/*
 * Builds GetCategoriesByShopUseCase objects from a UserPref provider and a CategoryRepository
 * provider. get() resolves both providers, in that order, and passes the results to newInstance,
 * which invokes the constructor, so each call returns a new use case.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesByShopUseCase_Factory implements Factory<GetCategoriesByShopUseCase> {
  /**
   * Supplies the user preferences that the use case receives as its first constructor argument.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetCategoriesByShopUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetCategoriesByShopUseCase get() {
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved here.
   */
  public static GetCategoriesByShopUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetCategoriesByShopUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static GetCategoriesByShopUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new GetCategoriesByShopUseCase(userPref, categoryRepository);
  }
}

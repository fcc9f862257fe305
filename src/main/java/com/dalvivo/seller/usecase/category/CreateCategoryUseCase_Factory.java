/*
 * Creates CreateCategoryUseCase objects from two injected providers, one for UserPref and one for
 * CategoryRepository. get() resolves both and forwards them to newInstance, which calls the
 * constructor, so a fresh use case comes out of each call.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCategoryUseCase_Factory implements Factory<CreateCategoryUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CreateCategoryUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public CreateCategoryUseCase get() {
    // Arguments go in the constructor's order, user preferences first and then the repository.
    // Passing them in swapped order would not compile because the two types differ.
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  public static CreateCategoryUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CreateCategoryUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static CreateCategoryUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new CreateCategoryUseCase(userPref, categoryRepository);
  }
}

/*
 * Builds UpdateCategoryUseCase objects from providers of UserPref and CategoryRepository. get()
 * resolves both providers and forwards the results to newInstance, which calls the constructor, so
 * each get() produces a distinct use case.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCategoryUseCase_Factory implements Factory<UpdateCategoryUseCase> {
  /**
   * Source of the user preferences passed as the first constructor argument.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public UpdateCategoryUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public UpdateCategoryUseCase get() {
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  /**
   * Stores the providers without resolving them; lookup waits until get().
   */
  public static UpdateCategoryUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new UpdateCategoryUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static UpdateCategoryUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new UpdateCategoryUseCase(userPref, categoryRepository);
  }
}

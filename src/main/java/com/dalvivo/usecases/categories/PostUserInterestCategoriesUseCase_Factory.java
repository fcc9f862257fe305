/*
 * Supplies PostUserInterestCategoriesUseCase objects to the dependency injector from two stored
 * providers, for the category repository and the user manager. get() reads both and forwards them
 * through newInstance to the constructor, so create, get and newInstance form one path from
 * providers to a built use case.
 */
package com.dalvivo.usecases.categories;

import com.dalvivo.modules.shared.utils.AppUserManager;
import com.dalvivo.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostUserInterestCategoriesUseCase_Factory implements Factory<PostUserInterestCategoriesUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<AppUserManager> appUserManagerProvider;

  public PostUserInterestCategoriesUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AppUserManager> appUserManagerProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.appUserManagerProvider = appUserManagerProvider;
  }

  @Override
  public PostUserInterestCategoriesUseCase get() {
    // Repository first, user manager second, as the constructor expects; a fresh use case comes
    // back on each call.
    return newInstance(categoryRepositoryProvider.get(), appUserManagerProvider.get());
  }

  /**
   * Stores the providers only; neither is read until get().
   */
  public static PostUserInterestCategoriesUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AppUserManager> appUserManagerProvider) {
    return new PostUserInterestCategoriesUseCase_Factory(categoryRepositoryProvider, appUserManagerProvider);
  }

  public static PostUserInterestCategoriesUseCase newInstance(CategoryRepository categoryRepository,
      AppUserManager appUserManager) {
    return new PostUserInterestCategoriesUseCase(categoryRepository, appUserManager);
  }
}

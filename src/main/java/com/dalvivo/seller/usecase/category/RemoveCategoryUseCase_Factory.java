/*
 * Builds RemoveCategoryUseCase objects from a UserPref provider and a CategoryRepository provider.
 * Each get() resolves both, then newInstance passes them to the constructor, so no use case is
 * shared across calls.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveCategoryUseCase_Factory implements Factory<RemoveCategoryUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * The fields are final, so the providers are fixed for the factory's lifetime.
   */
  public RemoveCategoryUseCase_Factory(
      Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public RemoveCategoryUseCase get() {
    // Both providers are queried on every call. Any sharing of the returned objects is decided by
    // their bindings.
    return newInstance(userPrefProvider.get(), categoryRepositoryProvider.get());
  }

  public static RemoveCategoryUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new RemoveCategoryUseCase_Factory(userPrefProvider, categoryRepositoryProvider);
  }

  public static RemoveCategoryUseCase newInstance(UserPref userPref,
      CategoryRepository categoryRepository) {
    return new RemoveCategoryUseCase(userPref, categoryRepository);
  }
}

/*
 * Builds a UserProfileCommerceViewModel by passing all five dependencies straight to its
 * constructor. Unlike the shop view model, no fields are set afterwards. The factory stores only
 * providers and resolves every one of them on each get() call. Its providers share types with the
 * shop view model's factory, but here the order places the error helper before the bookmark use
 * case and the observer.
 */
package com.dalvivo.ecommerce.module.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileCommerceViewModel_Factory implements Factory<UserProfileCommerceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public UserProfileCommerceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public UserProfileCommerceViewModel get() {
    // All providers are resolved left to right before the constructor runs. If one throws, no view
    // model is created.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the providers in the same order.
   */
  public static UserProfileCommerceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new UserProfileCommerceViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Constructs directly from ready values and skips the providers. The instance is complete
   * because this view model has no field-injected members.
   */
  public static UserProfileCommerceViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new UserProfileCommerceViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs);
  }
}

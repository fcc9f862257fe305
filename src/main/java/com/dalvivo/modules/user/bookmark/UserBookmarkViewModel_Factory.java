/*
 * Builds UserBookmarkViewModel instances for dependency injection from three providers:
 * SavedStateHandle, SystemUtils and GetUsersBookmarkUseCase. The constructor and create() only
 * store the providers. Each get() asks every provider for a value and passes the three, in that
 * order, to the view model's constructor through newInstance.
 */
package com.dalvivo.modules.user.bookmark;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.GetUsersBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserBookmarkViewModel_Factory implements Factory<UserBookmarkViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider;

  public UserBookmarkViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getUsersBookmarkUseCaseProvider = getUsersBookmarkUseCaseProvider;
  }

  @Override
  public UserBookmarkViewModel get() {
    // The providers are queried again on every call, so each call yields a new view model. Whether
    // its dependencies are shared between view models depends on their own providers.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getUsersBookmarkUseCaseProvider.get());
  }

  public static UserBookmarkViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider) {
    return new UserBookmarkViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getUsersBookmarkUseCaseProvider);
  }

  // Static, so a caller that already holds the three dependencies can build the view model without
  // provider objects. The argument order matches the UserBookmarkViewModel constructor.
  public static UserBookmarkViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, GetUsersBookmarkUseCase getUsersBookmarkUseCase) {
    return new UserBookmarkViewModel(savedStateHandle, systemUtils, getUsersBookmarkUseCase);
  }
}

/*
 * Builds BookmarkViewModel instances for Dagger's Factory contract by holding one Provider per
 * constructor dependency. The constructor and create only store the six providers. Nothing is
 * resolved until get runs, which asks each provider for a value in constructor order and hands the
 * results to newInstance. newInstance is the single place that calls the view model's constructor.
 * A change to that constructor's parameters must therefore be matched in the fields, in both
 * factory entry points and in the argument order here.
 */
package com.dalvivo.modules.main.profile.bookmark;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.BookMarkFeedUseCase;
import com.dalvivo.usecases.feed.GetUsersBookmarkUseCase;
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider;

  private final Provider<BookMarkFeedUseCase> bookMarkFeedUseCaseProvider;

  private final Provider<UnBookMarkFeedUseCase> unBookMarkFeedUseCaseProvider;

  public BookmarkViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider,
      Provider<BookMarkFeedUseCase> bookMarkFeedUseCaseProvider,
      Provider<UnBookMarkFeedUseCase> unBookMarkFeedUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getUsersBookmarkUseCaseProvider = getUsersBookmarkUseCaseProvider;
    this.bookMarkFeedUseCaseProvider = bookMarkFeedUseCaseProvider;
    this.unBookMarkFeedUseCaseProvider = unBookMarkFeedUseCaseProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Every call asks each provider afresh, so whether a dependency is shared or new depends on
    // that provider's scoping, not on this factory. The arguments must stay in newInstance's
    // parameter order: SavedStateHandle, SystemUtils, UserPref, then the get, bookmark and
    // unbookmark use cases.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), userPrefProvider.get(), getUsersBookmarkUseCaseProvider.get(), bookMarkFeedUseCaseProvider.get(), unBookMarkFeedUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it builds a new factory on each call rather
   * than reusing one.
   */
  public static BookmarkViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetUsersBookmarkUseCase> getUsersBookmarkUseCaseProvider,
      Provider<BookMarkFeedUseCase> bookMarkFeedUseCaseProvider,
      Provider<UnBookMarkFeedUseCase> unBookMarkFeedUseCaseProvider) {
    return new BookmarkViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, userPrefProvider, getUsersBookmarkUseCaseProvider, bookMarkFeedUseCaseProvider, unBookMarkFeedUseCaseProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model directly, without
   * going through any provider.
   */
  public static BookmarkViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, UserPref userPref, GetUsersBookmarkUseCase getUsersBookmarkUseCase,
      BookMarkFeedUseCase bookMarkFeedUseCase, UnBookMarkFeedUseCase unBookMarkFeedUseCase) {
    return new BookmarkViewModel(savedStateHandle, systemUtils, userPref, getUsersBookmarkUseCase, bookMarkFeedUseCase, unBookMarkFeedUseCase);
  }
}

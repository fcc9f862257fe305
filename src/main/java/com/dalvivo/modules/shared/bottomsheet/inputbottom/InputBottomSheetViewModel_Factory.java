/*
 * Builds InputBottomSheetViewModel objects for Dagger from four providers: a SavedStateHandle, a
 * LoadDefaultCommentsUseCase, a SearchUserUseCase and a SystemUtils. The constructor and create
 * only store the providers and fetch nothing. Each get() then pulls one value from every provider
 * and hands them to newInstance, which calls the view model constructor. The public constructor
 * and create are interchangeable ways to obtain the factory.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.comment.LoadDefaultCommentsUseCase;
import com.dalvivo.usecases.follow.SearchUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputBottomSheetViewModel_Factory implements Factory<InputBottomSheetViewModel> {
  /**
   * One provider per constructor parameter, kept in the same order the view model constructor
   * takes them.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadDefaultCommentsUseCase> loadDefaultCommentsUseCaseProvider;

  private final Provider<SearchUserUseCase> searchUserUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public InputBottomSheetViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadDefaultCommentsUseCase> loadDefaultCommentsUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadDefaultCommentsUseCaseProvider = loadDefaultCommentsUseCaseProvider;
    this.searchUserUseCaseProvider = searchUserUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public InputBottomSheetViewModel get() {
    // Every provider is asked again on each call, so each get() returns a new view model, and
    // unscoped dependencies are new objects too.
    return newInstance(savedStateHandleProvider.get(), loadDefaultCommentsUseCaseProvider.get(), searchUserUseCaseProvider.get(), systemUtilsProvider.get());
  }

  public static InputBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadDefaultCommentsUseCase> loadDefaultCommentsUseCaseProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new InputBottomSheetViewModel_Factory(savedStateHandleProvider, loadDefaultCommentsUseCaseProvider, searchUserUseCaseProvider, systemUtilsProvider);
  }

  /**
   * The argument order must match the InputBottomSheetViewModel constructor; if that constructor
   * changes, this method, get() and the stored providers must change with it.
   */
  public static InputBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadDefaultCommentsUseCase loadDefaultCommentsUseCase, SearchUserUseCase searchUserUseCase,
      SystemUtils systemUtils) {
    return new InputBottomSheetViewModel(savedStateHandle, loadDefaultCommentsUseCase, searchUserUseCase, systemUtils);
  }
}

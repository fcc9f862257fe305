/*
 * Builds StoryViewViewModel objects for Dagger from four providers: a SavedStateHandle, a
 * SystemUtils, a DeleteStoryUseCase and a LoadBBookDetailUseCase. The providers are stored at
 * construction. Each get() pulls one value from every provider and passes them to newInstance,
 * which calls the view model constructor in that order. create is a static alternative to the
 * public constructor.
 */
package com.dalvivo.modules.shared.storyview;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase;
import com.dalvivo.usecases.stories.DeleteStoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryViewViewModel_Factory implements Factory<StoryViewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<DeleteStoryUseCase> deleteStoryUseCaseProvider;

  /**
   * The name says get, but the provider holds a LoadBBookDetailUseCase; it fills the fourth
   * constructor argument.
   */
  private final Provider<LoadBBookDetailUseCase> getBBookDetailUseCaseProvider;

  public StoryViewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<DeleteStoryUseCase> deleteStoryUseCaseProvider,
      Provider<LoadBBookDetailUseCase> getBBookDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.deleteStoryUseCaseProvider = deleteStoryUseCaseProvider;
    this.getBBookDetailUseCaseProvider = getBBookDetailUseCaseProvider;
  }

  @Override
  public StoryViewViewModel get() {
    // Each call re-queries all four providers and returns a new view model, so the caller decides
    // how long one instance lives.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), deleteStoryUseCaseProvider.get(), getBBookDetailUseCaseProvider.get());
  }

  public static StoryViewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<DeleteStoryUseCase> deleteStoryUseCaseProvider,
      Provider<LoadBBookDetailUseCase> getBBookDetailUseCaseProvider) {
    return new StoryViewViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, deleteStoryUseCaseProvider, getBBookDetailUseCaseProvider);
  }

  /**
   * The parameter order mirrors the StoryViewViewModel constructor (state handle, utils, delete,
   * load); reordering that constructor requires matching edits here and in get().
   */
  public static StoryViewViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, DeleteStoryUseCase deleteStoryUseCase,
      LoadBBookDetailUseCase getBBookDetailUseCase) {
    return new StoryViewViewModel(savedStateHandle, systemUtils, deleteStoryUseCase, getBBookDetailUseCase);
  }
}

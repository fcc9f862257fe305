/*
 * Builds PostStoryViewModel instances for Dagger. The constructor only stores three providers.
 * Each get() asks the saved-state, system-utilities and post-story use-case providers for one
 * value each, in that order. It then passes them to newInstance, which calls the view model
 * constructor. create() is the static way to wire the factory, and newInstance() builds a view
 * model from dependencies the caller already holds.
 */
package com.dalvivo.modules.stories.createstory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.stories.PostStoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostStoryViewModel_Factory implements Factory<PostStoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<PostStoryUseCase> postStoryUseCaseProvider;

  public PostStoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<PostStoryUseCase> postStoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.postStoryUseCaseProvider = postStoryUseCaseProvider;
  }

  @Override
  public PostStoryViewModel get() {
    // Each call builds a new view model. Whether the three dependencies are new objects or shared
    // ones depends on the scope of each provider.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), postStoryUseCaseProvider.get());
  }

  public static PostStoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<PostStoryUseCase> postStoryUseCaseProvider) {
    return new PostStoryViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, postStoryUseCaseProvider);
  }

  public static PostStoryViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, PostStoryUseCase postStoryUseCase) {
    return new PostStoryViewModel(savedStateHandle, systemUtils, postStoryUseCase);
  }
}

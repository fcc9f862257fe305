/*
 * Builds CreateFeedbackViewModel objects for Dagger from three providers kept in final fields.
 * Each get() call reads one value from every provider and passes them to newInstance, which
 * invokes the view model constructor. The static create method wraps the given providers in a new
 * factory, while newInstance serves callers that already hold the three dependencies.
 */
package com.dalvivo.modules.feedback;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.app.CreateFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateFeedbackViewModel_Factory implements Factory<CreateFeedbackViewModel> {
  /**
   * Providers rather than values are stored, so nothing is resolved until get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider;

  public CreateFeedbackViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.createFeedbackUseCaseProvider = createFeedbackUseCaseProvider;
  }

  @Override
  public CreateFeedbackViewModel get() {
    // Argument order mirrors the constructor: state handle, utilities, then the feedback use case;
    // swapping two providers of different types would not compile, but the order must still track
    // any constructor change.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), createFeedbackUseCaseProvider.get());
  }

  public static CreateFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider) {
    return new CreateFeedbackViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, createFeedbackUseCaseProvider);
  }

  public static CreateFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, CreateFeedbackUseCase createFeedbackUseCase) {
    return new CreateFeedbackViewModel(savedStateHandle, systemUtils, createFeedbackUseCase);
  }
}

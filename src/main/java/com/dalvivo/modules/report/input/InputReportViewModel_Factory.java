/*
 * Builds an InputReportViewModel from three providers: a SavedStateHandle, SystemUtils and a use
 * case that creates a report. get() reads each provider and passes the values to newInstance,
 * which calls the constructor. As a result, every get() returns a new ViewModel.
 */
package com.dalvivo.modules.report.input;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.CreateReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputReportViewModel_Factory implements Factory<InputReportViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<CreateReportUseCase> createReportUseCaseProvider;

  public InputReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.createReportUseCaseProvider = createReportUseCaseProvider;
  }

  @Override
  public InputReportViewModel get() {
    // The argument order follows the InputReportViewModel constructor. The three types differ, so
    // a wrong order would not compile.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), createReportUseCaseProvider.get());
  }

  public static InputReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    return new InputReportViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, createReportUseCaseProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, without providers.
   */
  public static InputReportViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, CreateReportUseCase createReportUseCase) {
    return new InputReportViewModel(savedStateHandle, systemUtils, createReportUseCase);
  }
}

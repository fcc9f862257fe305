/*
 * Builds MenuReportViewModel instances for Dagger by holding one Provider for each constructor
 * dependency. The constructor or create stores the four providers. Each get call asks every
 * provider for a value in constructor order and passes the values to newInstance, which calls the
 * view-model constructor. The factory caches nothing, so each get yields a new view model. Whether
 * the dependencies behind it are shared depends on how each Provider is scoped.
 */
package com.dalvivo.modules.report.menu;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.CreateReportUseCase;
import com.dalvivo.usecases.feed.GetMenuReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuReportViewModel_Factory implements Factory<MenuReportViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider;

  private final Provider<CreateReportUseCase> createReportUseCaseProvider;

  public MenuReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getMenuReportUseCaseProvider = getMenuReportUseCaseProvider;
    this.createReportUseCaseProvider = createReportUseCaseProvider;
  }

  /**
   * Calls each provider exactly once per call, in the same order as the view-model constructor's
   * parameters.
   */
  @Override
  public MenuReportViewModel get() {
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getMenuReportUseCaseProvider.get(), createReportUseCaseProvider.get());
  }

  public static MenuReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    return new MenuReportViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getMenuReportUseCaseProvider, createReportUseCaseProvider);
  }

  /**
   * Builds the view model without the providers, for callers that already hold all four
   * dependencies.
   */
  public static MenuReportViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, GetMenuReportUseCase getMenuReportUseCase,
      CreateReportUseCase createReportUseCase) {
    return new MenuReportViewModel(savedStateHandle, systemUtils, getMenuReportUseCase, createReportUseCase);
  }
}

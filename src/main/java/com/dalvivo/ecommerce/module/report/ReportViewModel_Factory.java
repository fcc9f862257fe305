/*
 * Builds ReportViewModel instances from five providers. The constructor stores the providers.
 * get() resolves each one per call and hands the values to newInstance, which invokes the
 * ReportViewModel constructor in the same order. create() wraps the constructor for wiring code.
 */
package com.dalvivo.ecommerce.module.report;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.report.CreateReportUseCase;
import com.dalvivo.ecommerce.usecase.report.GetMenuReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  // Providers are stored instead of values, so every get() resolves its dependencies anew.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider;

  private final Provider<CreateReportUseCase> createReportUseCaseProvider;

  public ReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getMenuReportUseCaseProvider = getMenuReportUseCaseProvider;
    this.createReportUseCaseProvider = createReportUseCaseProvider;
  }

  @Override
  public ReportViewModel get() {
    // Here ErrorUtils comes before UserPref, unlike in the promotion and review factories, because
    // the order follows the ReportViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getMenuReportUseCaseProvider.get(), createReportUseCaseProvider.get());
  }

  // Same as calling the constructor; it is static for use by wiring code.
  public static ReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetMenuReportUseCase> getMenuReportUseCaseProvider,
      Provider<CreateReportUseCase> createReportUseCaseProvider) {
    return new ReportViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getMenuReportUseCaseProvider, createReportUseCaseProvider);
  }

  // Callers that already have the dependencies can use this directly. It always constructs a new
  // ReportViewModel and does no null checks.
  public static ReportViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetMenuReportUseCase getMenuReportUseCase,
      CreateReportUseCase createReportUseCase) {
    return new ReportViewModel(savedStateHandle, errorUtils, userPref, getMenuReportUseCase, createReportUseCase);
  }
}

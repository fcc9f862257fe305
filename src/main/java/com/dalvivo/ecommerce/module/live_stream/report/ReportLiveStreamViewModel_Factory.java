/*
 * Builds ReportLiveStreamViewModel instances for Dagger from five providers that are stored when
 * the factory is made. The constructor and create() only keep the providers and call none of them.
 * Each get() pulls one value from every provider and hands them to newInstance, which runs the
 * view model constructor. Dependencies are therefore looked up at every get() call, not when the
 * factory is built.
 */
package com.dalvivo.ecommerce.module.live_stream.report;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.livestream.CreateReportLiveStreamUseCase;
import com.dalvivo.ecommerce.usecase.livestream.GetListReasonReportLiveStreamUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportLiveStreamViewModel_Factory implements Factory<ReportLiveStreamViewModel> {
  /**
   * Each provider field is read only inside get(), and the five are fixed once the constructor
   * assigns them.
   */
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<CreateReportLiveStreamUseCase> createReportLiveStreamUseCaseProvider;

  private final Provider<GetListReasonReportLiveStreamUseCase> getListReasonReportLiveStreamUseCaseProvider;

  public ReportLiveStreamViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateReportLiveStreamUseCase> createReportLiveStreamUseCaseProvider,
      Provider<GetListReasonReportLiveStreamUseCase> getListReasonReportLiveStreamUseCaseProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.createReportLiveStreamUseCaseProvider = createReportLiveStreamUseCaseProvider;
    this.getListReasonReportLiveStreamUseCaseProvider = getListReasonReportLiveStreamUseCaseProvider;
  }

  /**
   * Every call constructs a new ReportLiveStreamViewModel. Providers are queried left to right
   * starting with appResources, so if one throws, the later ones are never touched and no view
   * model is built.
   */
  @Override
  public ReportLiveStreamViewModel get() {
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), errorUtilsProvider.get(), createReportLiveStreamUseCaseProvider.get(), getListReasonReportLiveStreamUseCaseProvider.get());
  }

  /**
   * Static entry point that does what the constructor does, so callers can get a factory without
   * naming the constructor.
   */
  public static ReportLiveStreamViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreateReportLiveStreamUseCase> createReportLiveStreamUseCaseProvider,
      Provider<GetListReasonReportLiveStreamUseCase> getListReasonReportLiveStreamUseCaseProvider) {
    return new ReportLiveStreamViewModel_Factory(appResourcesProvider, savedStateHandleProvider, errorUtilsProvider, createReportLiveStreamUseCaseProvider, getListReasonReportLiveStreamUseCaseProvider);
  }

  /**
   * The positional arguments must follow the ReportLiveStreamViewModel constructor's parameter
   * order, which is also the order get() resolves them in.
   */
  public static ReportLiveStreamViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, ErrorUtils errorUtils,
      CreateReportLiveStreamUseCase createReportLiveStreamUseCase,
      GetListReasonReportLiveStreamUseCase getListReasonReportLiveStreamUseCase) {
    return new ReportLiveStreamViewModel(appResources, savedStateHandle, errorUtils, createReportLiveStreamUseCase, getListReasonReportLiveStreamUseCase);
  }
}

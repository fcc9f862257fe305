/*
 * Builds GetMenuReportUseCase objects: one ReportRepository provider is held, and each get()
 * obtains a repository from it and passes it through newInstance to construct a new use case.
 */
package com.dalvivo.ecommerce.usecase.report;

import com.dalvivo.ecommerce.pojo.repository.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMenuReportUseCase_Factory implements Factory<GetMenuReportUseCase> {
  /**
   * Resolved lazily inside get(), so building the factory fetches no repository.
   */
  private final Provider<ReportRepository> reportRepositoryProvider;

  public GetMenuReportUseCase_Factory(Provider<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public GetMenuReportUseCase get() {
    return newInstance(reportRepositoryProvider.get());
  }

  public static GetMenuReportUseCase_Factory create(
      Provider<ReportRepository> reportRepositoryProvider) {
    return new GetMenuReportUseCase_Factory(reportRepositoryProvider);
  }

  public static GetMenuReportUseCase newInstance(ReportRepository reportRepository) {
    return new GetMenuReportUseCase(reportRepository);
  }
}

/*
 * Supplies CreateReportUseCase instances for Dagger: the ReportRepository provider is stored,
 * asked for a repository on each get(), and newInstance wraps that repository in a fresh use case.
 */
package com.dalvivo.ecommerce.usecase.report;

import com.dalvivo.ecommerce.pojo.repository.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReportUseCase_Factory implements Factory<CreateReportUseCase> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  public CreateReportUseCase_Factory(Provider<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public CreateReportUseCase get() {
    return newInstance(reportRepositoryProvider.get());
  }

  /**
   * Gives the same result as the public constructor, offered as a static method.
   */
  public static CreateReportUseCase_Factory create(
      Provider<ReportRepository> reportRepositoryProvider) {
    return new CreateReportUseCase_Factory(reportRepositoryProvider);
  }

  public static CreateReportUseCase newInstance(ReportRepository reportRepository) {
    return new CreateReportUseCase(reportRepository);
  }
}

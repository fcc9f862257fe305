/*
 * Builds UnBlockUserUseCase objects with the same dependency pair and wiring as the blocking
 * factory: a ReportRepository and a UserBlockManager, each from its own provider. get() resolves
 * them in that order and newInstance passes them to the constructor, yielding a new use case on
 * each call.
 */
package com.dalvivo.ecommerce.usecase.report;

import com.dalvivo.ecommerce.pojo.repository.ReportRepository;
import com.dalvivo.shared.UserBlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnBlockUserUseCase_Factory implements Factory<UnBlockUserUseCase> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<UserBlockManager> blockedManagerProvider;

  public UnBlockUserUseCase_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> blockedManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.blockedManagerProvider = blockedManagerProvider;
  }

  @Override
  public UnBlockUserUseCase get() {
    return newInstance(reportRepositoryProvider.get(), blockedManagerProvider.get());
  }

  public static UnBlockUserUseCase_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> blockedManagerProvider) {
    return new UnBlockUserUseCase_Factory(reportRepositoryProvider, blockedManagerProvider);
  }

  public static UnBlockUserUseCase newInstance(ReportRepository reportRepository,
      UserBlockManager blockedManager) {
    // Neither argument is checked here, so a null passed in reaches the constructor unchanged.
    return new UnBlockUserUseCase(reportRepository, blockedManager);
  }
}

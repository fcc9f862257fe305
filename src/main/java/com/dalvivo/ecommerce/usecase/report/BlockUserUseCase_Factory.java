/*
 * Creates BlockUserUseCase objects that combine a ReportRepository with a UserBlockManager. Both
 * providers are captured once and resolved on every get(), repository before manager. newInstance
 * then passes the pair to the constructor in that order, returning a new use case per call.
 */
package com.dalvivo.ecommerce.usecase.report;

import com.dalvivo.ecommerce.pojo.repository.ReportRepository;
import com.dalvivo.shared.UserBlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockUserUseCase_Factory implements Factory<BlockUserUseCase> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  /**
   * Named blockedManager but typed UserBlockManager; what it supplies becomes the second
   * constructor argument.
   */
  private final Provider<UserBlockManager> blockedManagerProvider;

  public BlockUserUseCase_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> blockedManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.blockedManagerProvider = blockedManagerProvider;
  }

  @Override
  public BlockUserUseCase get() {
    return newInstance(reportRepositoryProvider.get(), blockedManagerProvider.get());
  }

  public static BlockUserUseCase_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> blockedManagerProvider) {
    return new BlockUserUseCase_Factory(reportRepositoryProvider, blockedManagerProvider);
  }

  public static BlockUserUseCase newInstance(ReportRepository reportRepository,
      UserBlockManager blockedManager) {
    return new BlockUserUseCase(reportRepository, blockedManager);
  }
}

/*
 * Produces GetListBlockUserUseCase objects from two dependencies, a ReportRepository and a
 * UserBlockManager, with the same wiring as the block and unblock factories in this package. Each
 * get() resolves the repository provider and then the manager provider. newInstance hands both to
 * the use case constructor, so every call returns a distinct object.
 */
package com.dalvivo.ecommerce.usecase.report;

import com.dalvivo.ecommerce.pojo.repository.ReportRepository;
import com.dalvivo.shared.UserBlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListBlockUserUseCase_Factory implements Factory<GetListBlockUserUseCase> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<UserBlockManager> userBlockManagerProvider;

  public GetListBlockUserUseCase_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> userBlockManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.userBlockManagerProvider = userBlockManagerProvider;
  }

  @Override
  public GetListBlockUserUseCase get() {
    return newInstance(reportRepositoryProvider.get(), userBlockManagerProvider.get());
  }

  public static GetListBlockUserUseCase_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserBlockManager> userBlockManagerProvider) {
    return new GetListBlockUserUseCase_Factory(reportRepositoryProvider, userBlockManagerProvider);
  }

  /**
   * Takes the repository first and the manager second, matching the order of the providers held as
   * fields.
   */
  public static GetListBlockUserUseCase newInstance(ReportRepository reportRepository,
      UserBlockManager userBlockManager) {
    return new GetListBlockUserUseCase(reportRepository, userBlockManager);
  }
}

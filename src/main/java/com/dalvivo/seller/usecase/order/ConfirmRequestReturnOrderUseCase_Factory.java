/*
 * Assembles ConfirmRequestReturnOrderUseCase objects from an OrderRepository and an
 * UploadMediaUseCase, so this use case depends on another use case as well as on the repository.
 * get() resolves both providers and passes them to newInstance.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.seller.pojo.repository.OrderRepository;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmRequestReturnOrderUseCase_Factory implements Factory<ConfirmRequestReturnOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Resolved separately from the repository. Each get() asks this provider again rather than
   * reusing an earlier result.
   */
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public ConfirmRequestReturnOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public ConfirmRequestReturnOrderUseCase get() {
    return newInstance(orderRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static ConfirmRequestReturnOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new ConfirmRequestReturnOrderUseCase_Factory(orderRepositoryProvider, uploadMediaUseCaseProvider);
  }

  /**
   * Argument order matches the use case constructor: the repository first, then the upload use
   * case.
   */
  public static ConfirmRequestReturnOrderUseCase newInstance(OrderRepository orderRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new ConfirmRequestReturnOrderUseCase(orderRepository, uploadMediaUseCase);
  }
}

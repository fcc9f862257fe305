/*
 * Produces CreateReturnOrderUseCase objects, which need two dependencies: an OrderRepository and
 * an UploadMediaUseCase, each held behind its own Provider. get() resolves both and hands them to
 * newInstance, which calls the constructor in the same parameter order.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReturnOrderUseCase_Factory implements Factory<CreateReturnOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public CreateReturnOrderUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public CreateReturnOrderUseCase get() {
    // Java evaluates arguments left to right, so the repository is obtained before the upload use
    // case. If either provider throws, no use case is built.
    return newInstance(orderRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static CreateReturnOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new CreateReturnOrderUseCase_Factory(orderRepositoryProvider, uploadMediaUseCaseProvider);
  }

  public static CreateReturnOrderUseCase newInstance(OrderRepository orderRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    return new CreateReturnOrderUseCase(orderRepository, uploadMediaUseCase);
  }
}

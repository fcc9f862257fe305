/*
 * Produces GetListReasonReportLiveStreamUseCase objects for injection. get takes one
 * LiveStreamRepository from the stored provider and forwards it to newInstance, which is the only
 * place the constructor is called.
 */
package com.dalvivo.ecommerce.usecase.livestream;

import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListReasonReportLiveStreamUseCase_Factory implements Factory<GetListReasonReportLiveStreamUseCase> {
  private final Provider<LiveStreamRepository> streamRepositoryProvider;

  public GetListReasonReportLiveStreamUseCase_Factory(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GetListReasonReportLiveStreamUseCase get() {
    return newInstance(streamRepositoryProvider.get());
  }

  public static GetListReasonReportLiveStreamUseCase_Factory create(
      Provider<LiveStreamRepository> streamRepositoryProvider) {
    return new GetListReasonReportLiveStreamUseCase_Factory(streamRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already has, skipping the provider. get also
   * goes through here, so a constructor change needs updating only in this method.
   */
  public static GetListReasonReportLiveStreamUseCase newInstance(
      LiveStreamRepository streamRepository) {
    return new GetListReasonReportLiveStreamUseCase(streamRepository);
  }
}

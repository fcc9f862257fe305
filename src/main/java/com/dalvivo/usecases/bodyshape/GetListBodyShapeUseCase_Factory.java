/*
 * Supplies GetListBodyShapeUseCase instances for Dagger injection. It holds one
 * BodyShapeRepository provider and, on each get call, resolves it and constructs a new use case
 * through newInstance.
 */
package com.dalvivo.usecases.bodyshape;

import com.dalvivo.pojo.repository.BodyShapeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListBodyShapeUseCase_Factory implements Factory<GetListBodyShapeUseCase> {
  private final Provider<BodyShapeRepository> bodyShapeRepositoryProvider;

  public GetListBodyShapeUseCase_Factory(
      Provider<BodyShapeRepository> bodyShapeRepositoryProvider) {
    this.bodyShapeRepositoryProvider = bodyShapeRepositoryProvider;
  }

  @Override
  public GetListBodyShapeUseCase get() {
    return newInstance(bodyShapeRepositoryProvider.get());
  }

  public static GetListBodyShapeUseCase_Factory create(
      Provider<BodyShapeRepository> bodyShapeRepositoryProvider) {
    return new GetListBodyShapeUseCase_Factory(bodyShapeRepositoryProvider);
  }

  /**
   * Static builder shared by get and by callers that already hold a repository; it performs no
   * provider lookups of its own.
   */
  public static GetListBodyShapeUseCase newInstance(BodyShapeRepository bodyShapeRepository) {
    return new GetListBodyShapeUseCase(bodyShapeRepository);
  }
}

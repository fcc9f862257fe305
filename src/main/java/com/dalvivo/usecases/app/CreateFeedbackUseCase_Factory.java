/*
 * Builds CreateFeedbackUseCase objects for Dagger from a single AppRepository dependency. create
 * wraps the provider, get resolves it on each request, and newInstance calls the constructor with
 * a ready repository.
 */
package com.dalvivo.usecases.app;

import com.dalvivo.pojo.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateFeedbackUseCase_Factory implements Factory<CreateFeedbackUseCase> {
  private final Provider<AppRepository> appRepositoryProvider;

  public CreateFeedbackUseCase_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public CreateFeedbackUseCase get() {
    // Builds a new use case on every call; the factory keeps no instance.
    return newInstance(appRepositoryProvider.get());
  }

  public static CreateFeedbackUseCase_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new CreateFeedbackUseCase_Factory(appRepositoryProvider);
  }

  public static CreateFeedbackUseCase newInstance(AppRepository appRepository) {
    return new CreateFeedbackUseCase(appRepository);
  }
}

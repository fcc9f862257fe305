/*
 * Provides GetListBlockKeyUseCase to Dagger by combining an AppRepository with a
 * BadWordsFilterManager. The factory holds one provider for each, and get resolves both,
 * repository first, and passes them to newInstance, which runs the constructor. create builds the
 * factory from providers, while newInstance serves callers that already own both objects.
 */
package com.dalvivo.usecases.app;

import com.dalvivo.pojo.repository.AppRepository;
import com.dalvivo.shared.BadWordsFilterManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListBlockKeyUseCase_Factory implements Factory<GetListBlockKeyUseCase> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<BadWordsFilterManager> badWordsFilterManagerProvider;

  public GetListBlockKeyUseCase_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.badWordsFilterManagerProvider = badWordsFilterManagerProvider;
  }

  @Override
  public GetListBlockKeyUseCase get() {
    // Both dependencies are fetched at call time, so each get returns a separately constructed use
    // case.
    return newInstance(appRepositoryProvider.get(), badWordsFilterManagerProvider.get());
  }

  public static GetListBlockKeyUseCase_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<BadWordsFilterManager> badWordsFilterManagerProvider) {
    return new GetListBlockKeyUseCase_Factory(appRepositoryProvider, badWordsFilterManagerProvider);
  }

  public static GetListBlockKeyUseCase newInstance(AppRepository appRepository,
      BadWordsFilterManager badWordsFilterManager) {
    return new GetListBlockKeyUseCase(appRepository, badWordsFilterManager);
  }
}

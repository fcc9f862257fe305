/*
 * Supplies UpdateDeviceInfoUseCase to Dagger from an Android Context and an AppRepository. get
 * resolves both stored providers and hands them to newInstance, which calls the constructor.
 * create builds the factory from the two providers.
 */
package com.dalvivo.usecases.app;

import android.content.Context;

import com.dalvivo.pojo.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceInfoUseCase_Factory implements Factory<UpdateDeviceInfoUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public UpdateDeviceInfoUseCase_Factory(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public UpdateDeviceInfoUseCase get() {
    // Resolves the context and the repository freshly on each call, so every request gets a newly
    // built use case.
    return newInstance(contextProvider.get(), appRepositoryProvider.get());
  }

  public static UpdateDeviceInfoUseCase_Factory create(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new UpdateDeviceInfoUseCase_Factory(contextProvider, appRepositoryProvider);
  }

  /**
   * Takes the context first and the repository second, matching the constructor; get passes them
   * in the same order.
   */
  public static UpdateDeviceInfoUseCase newInstance(Context context,
      AppRepository appRepository) {
    return new UpdateDeviceInfoUseCase(context, appRepository);
  }
}

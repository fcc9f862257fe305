/*
 * Provides GetHistoriesSearchUseCase to Dagger, built from an Android Context and a Gson instance,
 * each held as a provider. Unlike the repository-backed factories, it needs no ProductRepository.
 */
package com.dalvivo.seller.usecase.product;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHistoriesSearchUseCase_Factory implements Factory<GetHistoriesSearchUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public GetHistoriesSearchUseCase_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GetHistoriesSearchUseCase get() {
    // The context is resolved before Gson, and both are read anew on each call and fed to
    // newInstance.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static GetHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new GetHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  public static GetHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new GetHistoriesSearchUseCase(context, gson);
  }
}

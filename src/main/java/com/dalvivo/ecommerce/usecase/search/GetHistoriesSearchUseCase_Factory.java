/*
 * Supplies GetHistoriesSearchUseCase objects that need a Context and a Gson. The factory stores
 * both providers at construction and resolves them on each get, context first, before calling
 * newInstance. No built object is reused.
 */
package com.dalvivo.ecommerce.usecase.search;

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
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static GetHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new GetHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction for callers that already have a Context and a Gson, with no providers
   * involved.
   */
  public static GetHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new GetHistoriesSearchUseCase(context, gson);
  }
}

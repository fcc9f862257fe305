/*
 * Builds GetHistoriesSearchUseCase objects for Dagger from two stored providers, one for an
 * Android Context and one for a Gson instance. Each get() asks both providers and passes their
 * results to newInstance(), creating a new use case per call.
 */
package com.dalvivo.usecases.search;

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
    // Context is requested before Gson, and the two values are handed to the constructor in that
    // same order.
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

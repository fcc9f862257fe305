/*
 * Produces StoreHistoriesSearchUseCase objects for Dagger from stored Context and Gson providers.
 * Each get() fetches one value from each provider and passes both to newInstance(), so every call
 * returns a new use case.
 */
package com.dalvivo.usecases.search;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreHistoriesSearchUseCase_Factory implements Factory<StoreHistoriesSearchUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StoreHistoriesSearchUseCase_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StoreHistoriesSearchUseCase get() {
    // Context is fetched first and Gson second; newInstance() takes them in that same order.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static StoreHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new StoreHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  public static StoreHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new StoreHistoriesSearchUseCase(context, gson);
  }
}

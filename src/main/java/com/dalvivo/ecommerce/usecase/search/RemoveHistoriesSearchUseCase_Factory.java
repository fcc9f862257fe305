/*
 * Builds RemoveHistoriesSearchUseCase objects from a Context and a Gson, the same pair the other
 * history-search factories take. Both providers are stored at construction. They are resolved on
 * each get call, context first, before newInstance calls the constructor.
 */
package com.dalvivo.ecommerce.usecase.search;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveHistoriesSearchUseCase_Factory implements Factory<RemoveHistoriesSearchUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RemoveHistoriesSearchUseCase_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoveHistoriesSearchUseCase get() {
    // Each call builds a new use case; nothing here keeps the previous one.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static RemoveHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new RemoveHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  public static RemoveHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new RemoveHistoriesSearchUseCase(context, gson);
  }
}

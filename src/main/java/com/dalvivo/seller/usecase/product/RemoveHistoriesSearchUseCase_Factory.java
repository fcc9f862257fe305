/*
 * Supplies RemoveHistoriesSearchUseCase to Dagger, built from an Android Context and a Gson
 * instance rather than a repository. Both come from stored providers that are resolved in get.
 */
package com.dalvivo.seller.usecase.product;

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
    // The context is resolved first and then Gson, matching newInstance's parameter order, and
    // each call yields a new use case.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static RemoveHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new RemoveHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold both objects.
   */
  public static RemoveHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new RemoveHistoriesSearchUseCase(context, gson);
  }
}

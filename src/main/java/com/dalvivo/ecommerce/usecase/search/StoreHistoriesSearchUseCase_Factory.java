/*
 * Creates StoreHistoriesSearchUseCase objects from a Context and a Gson obtained through
 * providers. Both providers are kept from construction and resolved on every get, context first.
 * newInstance passes them to the constructor, so repeated calls give distinct use cases.
 */
package com.dalvivo.ecommerce.usecase.search;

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
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static StoreHistoriesSearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new StoreHistoriesSearchUseCase_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction for callers that already hold the Context and Gson.
   */
  public static StoreHistoriesSearchUseCase newInstance(Context context, Gson gson) {
    return new StoreHistoriesSearchUseCase(context, gson);
  }
}

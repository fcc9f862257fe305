/*
 * Supplies StoreHistoriesSearchUseCase to Dagger, built from providers for an Android Context and
 * a Gson instance; get resolves both and passes them to the constructor through newInstance.
 */
package com.dalvivo.seller.usecase.product;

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
    // The context is read before Gson, in the order newInstance expects, and a fresh use case is
    // built on every call.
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

/*
 * Creates DeleteHistorySearchUseCase objects from an Android Context and a Gson instance, both
 * obtained through providers. get resolves the context, then Gson, and passes both to newInstance,
 * which calls the constructor. Each call returns a new use case.
 */
package com.dalvivo.ecommerce.usecase.search;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteHistorySearchUseCase_Factory implements Factory<DeleteHistorySearchUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DeleteHistorySearchUseCase_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeleteHistorySearchUseCase get() {
    // Providers are read here rather than in the constructor, so a Context is only requested when
    // a use case is actually built.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static DeleteHistorySearchUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new DeleteHistorySearchUseCase_Factory(contextProvider, gsonProvider);
  }

  public static DeleteHistorySearchUseCase newInstance(Context context, Gson gson) {
    return new DeleteHistorySearchUseCase(context, gson);
  }
}

/*
 * Supplies a CommentService. Each get() pulls a Retrofit from retrofitProvider, hands it to
 * ServiceModule.INSTANCE.provideCommentService, and returns whatever the module gives for that
 * call.
 */
package com.dalvivo.di;

import com.dalvivo.pojo.services.CommentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCommentServiceFactory implements Factory<CommentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCommentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentService get() {
    return provideCommentService(retrofitProvider.get());
  }

  public static ServiceModule_ProvideCommentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCommentServiceFactory(retrofitProvider);
  }

  public static CommentService provideCommentService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCommentService(retrofit));
  }
}

/*
 * Supplies InitBBookUseCase instances to the Dagger graph from three providers: the Application,
 * an UploadMediasUseCase and a BbookRepository. Each get call resolves all three and passes them
 * to newInstance, which calls the use case constructor in that same order. Nothing is cached, so
 * repeated get calls return distinct use cases.
 */
package com.dalvivo.usecases.bbook;

import android.app.Application;

import com.dalvivo.ecommerce.usecase.media.UploadMediasUseCase;
import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitBBookUseCase_Factory implements Factory<InitBBookUseCase> {
  private final Provider<Application> contextProvider;

  private final Provider<UploadMediasUseCase> uploadMediasUseCaseProvider;

  private final Provider<BbookRepository> bbookRepositoryProvider;

  public InitBBookUseCase_Factory(
      Provider<Application> contextProvider,
      Provider<UploadMediasUseCase> uploadMediasUseCaseProvider,
      Provider<BbookRepository> bbookRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.uploadMediasUseCaseProvider = uploadMediasUseCaseProvider;
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public InitBBookUseCase get() {
    // Java evaluates these arguments left to right, so the Application is obtained first and the
    // repository last; an exception from an earlier provider means the later ones are never
    // called.
    return newInstance(
        contextProvider.get(), uploadMediasUseCaseProvider.get(), bbookRepositoryProvider.get());
  }

  public static InitBBookUseCase_Factory create(
      Provider<Application> contextProvider,
      Provider<UploadMediasUseCase> uploadMediasUseCaseProvider,
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new InitBBookUseCase_Factory(
        contextProvider, uploadMediasUseCaseProvider, bbookRepositoryProvider);
  }

  public static InitBBookUseCase newInstance(
      Application context,
      UploadMediasUseCase uploadMediasUseCase,
      BbookRepository bbookRepository) {
    return new InitBBookUseCase(context, uploadMediasUseCase, bbookRepository);
  }
}

/*
 * Creates BbookStoreViewModel instances for Dagger from a SavedStateHandle and a
 * LoadTemplateListUseCase, fetching both from providers on every get(). create() only stores the
 * providers, and newInstance() skips them and calls the constructor with the values it is given.
 */
package com.dalvivo.modules.bbook;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.usecases.bbook.LoadTemplateListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbookStoreViewModel_Factory implements Factory<BbookStoreViewModel> {
  /**
   * The view model gets whichever handle this provider returns at get() time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadTemplateListUseCase> loadTemplateListUseCaseProvider;

  public BbookStoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadTemplateListUseCase> loadTemplateListUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadTemplateListUseCaseProvider = loadTemplateListUseCaseProvider;
  }

  @Override
  public BbookStoreViewModel get() {
    // Each call builds a new view model, and nothing is cached here, so any reuse has to happen in
    // the caller.
    return newInstance(savedStateHandleProvider.get(), loadTemplateListUseCaseProvider.get());
  }

  public static BbookStoreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadTemplateListUseCase> loadTemplateListUseCaseProvider) {
    return new BbookStoreViewModel_Factory(savedStateHandleProvider, loadTemplateListUseCaseProvider);
  }

  public static BbookStoreViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadTemplateListUseCase loadTemplateListUseCase) {
    return new BbookStoreViewModel(savedStateHandle, loadTemplateListUseCase);
  }
}

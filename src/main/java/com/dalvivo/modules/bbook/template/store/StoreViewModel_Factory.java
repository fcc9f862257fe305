/*
 * Builds StoreViewModel instances for Dagger from four providers: a SavedStateHandle, a
 * LoadBbookOfTemplateUseCase, a CreateBbookUseCase and a SystemUtils. create stores the providers
 * in a new factory. get resolves each provider once and passes the results to newInstance, which
 * invokes the StoreViewModel constructor. newInstance can also be called with values already in
 * hand, leaving the providers out entirely.
 */
package com.dalvivo.modules.bbook.template.store;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.CreateBbookUseCase;
import com.dalvivo.usecases.bbook.LoadBbookOfTemplateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<LoadBbookOfTemplateUseCase> loadBbookOfTemplateUseCaseProvider;

    private final Provider<CreateBbookUseCase> createBbookUseCaseProvider;

    private final Provider<SystemUtils> systemUtilsProvider;

    public StoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<LoadBbookOfTemplateUseCase> loadBbookOfTemplateUseCaseProvider,
            Provider<CreateBbookUseCase> createBbookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.loadBbookOfTemplateUseCaseProvider = loadBbookOfTemplateUseCaseProvider;
        this.createBbookUseCaseProvider = createBbookUseCaseProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public StoreViewModel get() {
        // Each call builds a new view model and queries all four providers again. The arguments
        // follow constructor order, so the two use cases must not be swapped even though both are
        // bbook use cases.
        return newInstance(savedStateHandleProvider.get(), loadBbookOfTemplateUseCaseProvider.get(), createBbookUseCaseProvider.get(), systemUtilsProvider.get());
    }

    public static StoreViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<LoadBbookOfTemplateUseCase> loadBbookOfTemplateUseCaseProvider,
            Provider<CreateBbookUseCase> createBbookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        return new StoreViewModel_Factory(savedStateHandleProvider, loadBbookOfTemplateUseCaseProvider, createBbookUseCaseProvider, systemUtilsProvider);
    }

    public static StoreViewModel newInstance(SavedStateHandle savedStateHandle,
            LoadBbookOfTemplateUseCase loadBbookOfTemplateUseCase,
            CreateBbookUseCase createBbookUseCase, SystemUtils systemUtils) {
        // Creates the object with no caching or checks; any null argument is passed straight to
        // the constructor.
        return new StoreViewModel(savedStateHandle, loadBbookOfTemplateUseCase, createBbookUseCase, systemUtils);
    }
}

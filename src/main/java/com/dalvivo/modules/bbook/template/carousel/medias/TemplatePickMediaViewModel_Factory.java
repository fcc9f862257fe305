/*
 * Builds TemplatePickMediaViewModel instances for Dagger from three providers: a SavedStateHandle,
 * an InitBBookUseCase and a SystemUtils. create wraps the providers in a new factory. get pulls
 * one value from each provider and hands them to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with values already in hand, skipping the
 * providers.
 */
package com.dalvivo.modules.bbook.template.carousel.medias;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.InitBBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplatePickMediaViewModel_Factory implements Factory<TemplatePickMediaViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<InitBBookUseCase> initBBookUseCaseProvider;

    private final Provider<SystemUtils> systemUtilsProvider;

    public TemplatePickMediaViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<InitBBookUseCase> initBBookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.initBBookUseCaseProvider = initBBookUseCaseProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public TemplatePickMediaViewModel get() {
        // Every call resolves all three providers again and builds a new view model, so any
        // sharing of the dependencies depends only on how each provider is scoped; the argument
        // order must match the constructor's.
        return newInstance(savedStateHandleProvider.get(), initBBookUseCaseProvider.get(), systemUtilsProvider.get());
    }

    public static TemplatePickMediaViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<InitBBookUseCase> initBBookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        return new TemplatePickMediaViewModel_Factory(savedStateHandleProvider, initBBookUseCaseProvider, systemUtilsProvider);
    }

    public static TemplatePickMediaViewModel newInstance(SavedStateHandle savedStateHandle,
            InitBBookUseCase initBBookUseCase, SystemUtils systemUtils) {
        return new TemplatePickMediaViewModel(savedStateHandle, initBBookUseCase, systemUtils);
    }
}

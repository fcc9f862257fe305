/*
 * Builds PickGalleryViewModel instances for Dagger from providers of a SavedStateHandle, an
 * InitBBookUseCase and a SystemUtils. create stores the providers in a new factory. get reads one
 * value from each provider and passes them to newInstance, which calls the view model constructor.
 * newInstance also accepts ready values directly, for callers that already hold the dependencies.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.InitBBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickGalleryViewModel_Factory implements Factory<PickGalleryViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<InitBBookUseCase> initBBookUseCaseProvider;

    private final Provider<SystemUtils> systemUtilsProvider;

    public PickGalleryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<InitBBookUseCase> initBBookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.initBBookUseCaseProvider = initBBookUseCaseProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public PickGalleryViewModel get() {
        // Every call builds a new view model and queries each provider again; the three values are
        // passed in constructor order.
        return newInstance(savedStateHandleProvider.get(), initBBookUseCaseProvider.get(), systemUtilsProvider.get());
    }

    public static PickGalleryViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<InitBBookUseCase> initBBookUseCaseProvider,
            Provider<SystemUtils> systemUtilsProvider) {
        return new PickGalleryViewModel_Factory(savedStateHandleProvider, initBBookUseCaseProvider, systemUtilsProvider);
    }

    public static PickGalleryViewModel newInstance(SavedStateHandle savedStateHandle,
            InitBBookUseCase initBBookUseCase, SystemUtils systemUtils) {
        return new PickGalleryViewModel(savedStateHandle, initBBookUseCase, systemUtils);
    }
}

/*
 * Builds TemplateCarouselViewModel instances for Dagger from four Providers. Each get call reads
 * every Provider once and passes the values, in constructor order, to newInstance, which calls the
 * constructor. create builds the factory itself, and newInstance accepts ready values without
 * Providers. Because nothing is cached here, each get returns a separate view model.
 */
package com.dalvivo.modules.bbook.template.carousel;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.LoadBbookOfTemplateUseCase;
import com.dalvivo.usecases.bbook.LoadTemplateListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateCarouselViewModel_Factory implements Factory<TemplateCarouselViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadTemplateListUseCase> getTemplateListUseCaseProvider;

  private final Provider<LoadBbookOfTemplateUseCase> getBBookOfTemplateUseCaseProvider;

  /**
   * Providers are only stored here; none is read until get runs, so a missing binding surfaces at
   * view-model creation rather than factory creation.
   */
  public TemplateCarouselViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadTemplateListUseCase> getTemplateListUseCaseProvider,
      Provider<LoadBbookOfTemplateUseCase> getBBookOfTemplateUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getTemplateListUseCaseProvider = getTemplateListUseCaseProvider;
    this.getBBookOfTemplateUseCaseProvider = getBBookOfTemplateUseCaseProvider;
  }

  @Override
  public TemplateCarouselViewModel get() {
    // The SavedStateHandle Provider is read on every call, so each view model gets whatever handle
    // that Provider returns at that moment.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getTemplateListUseCaseProvider.get(), getBBookOfTemplateUseCaseProvider.get());
  }

  public static TemplateCarouselViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadTemplateListUseCase> getTemplateListUseCaseProvider,
      Provider<LoadBbookOfTemplateUseCase> getBBookOfTemplateUseCaseProvider) {
    return new TemplateCarouselViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getTemplateListUseCaseProvider, getBBookOfTemplateUseCaseProvider);
  }

  public static TemplateCarouselViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, LoadTemplateListUseCase getTemplateListUseCase,
      LoadBbookOfTemplateUseCase getBBookOfTemplateUseCase) {
    // Argument order follows the view model constructor: handle, system utils, template-list use
    // case, then bbook-of-template use case.
    return new TemplateCarouselViewModel(savedStateHandle, systemUtils, getTemplateListUseCase, getBBookOfTemplateUseCase);
  }
}

/*
 * Builds InitBodyShadeViewModel instances from four providers: a saved-state handle, a body-shape
 * list use case, a user body-shape update use case and a system utility. create() wraps the
 * providers, and get() pulls one value from each and hands them to newInstance(), which calls the
 * constructor. Each get() call therefore yields a new view model.
 */
package com.dalvivo.modules.bodyshade.init;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bodyshape.GetListBodyShapeUseCase;
import com.dalvivo.usecases.user.UpdateUserBodyShapeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitBodyShadeViewModel_Factory implements Factory<InitBodyShadeViewModel> {
  /**
   * The handle's value comes from the provider at build time, so each view model receives whatever
   * handle the provider returns for it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider;

  private final Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public InitBodyShadeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider,
      Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getListBodyShapeUseCaseProvider = getListBodyShapeUseCaseProvider;
    this.updateUserBodyShapeUseCaseProvider = updateUserBodyShapeUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public InitBodyShadeViewModel get() {
    // Each provider is asked once per call, in the constructor's parameter order. Because the four
    // parameter types all differ, a swapped argument fails to compile rather than misbinding.
    return newInstance(savedStateHandleProvider.get(), getListBodyShapeUseCaseProvider.get(), updateUserBodyShapeUseCaseProvider.get(), systemUtilsProvider.get());
  }

  public static InitBodyShadeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetListBodyShapeUseCase> getListBodyShapeUseCaseProvider,
      Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    // Only wraps the providers; no dependency is fetched until get() runs.
    return new InitBodyShadeViewModel_Factory(savedStateHandleProvider, getListBodyShapeUseCaseProvider, updateUserBodyShapeUseCaseProvider, systemUtilsProvider);
  }

  /**
   * Static so callers that already hold all four values can build the view model without a
   * factory.
   */
  public static InitBodyShadeViewModel newInstance(SavedStateHandle savedStateHandle,
      GetListBodyShapeUseCase getListBodyShapeUseCase,
      UpdateUserBodyShapeUseCase updateUserBodyShapeUseCase, SystemUtils systemUtils) {
    return new InitBodyShadeViewModel(savedStateHandle, getListBodyShapeUseCase, updateUserBodyShapeUseCase, systemUtils);
  }
}

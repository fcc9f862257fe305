/*
 * Builds ManualInputBodyInfoViewModel instances from four providers: a saved-state handle, a
 * system utility, a body-shape calculation use case and a user body-shape update use case.
 * create() wraps the providers, and get() pulls one value from each and passes them to
 * newInstance(), which calls the constructor. Each get() call therefore returns a new view model.
 */
package com.dalvivo.modules.bodyshade.manual;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bodyshape.CalculateBodyShapeUseCase;
import com.dalvivo.usecases.user.UpdateUserBodyShapeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualInputBodyInfoViewModel_Factory implements Factory<ManualInputBodyInfoViewModel> {
  /**
   * The handle's value comes from the provider at build time, so each view model receives whatever
   * handle the provider returns for it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider;

  private final Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider;

  public ManualInputBodyInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider,
      Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.calculateBodyShapeUseCaseProvider = calculateBodyShapeUseCaseProvider;
    this.updateUserBodyShapeUseCaseProvider = updateUserBodyShapeUseCaseProvider;
  }

  @Override
  public ManualInputBodyInfoViewModel get() {
    // Each provider is asked once per call, in the constructor's parameter order. That order
    // differs from the init-screen factory, with the system utility second here. Because all four
    // parameter types differ, a mismatch fails to compile.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), calculateBodyShapeUseCaseProvider.get(), updateUserBodyShapeUseCaseProvider.get());
  }

  public static ManualInputBodyInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider,
      Provider<UpdateUserBodyShapeUseCase> updateUserBodyShapeUseCaseProvider) {
    // Only wraps the providers; no dependency is fetched until get() runs.
    return new ManualInputBodyInfoViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, calculateBodyShapeUseCaseProvider, updateUserBodyShapeUseCaseProvider);
  }

  /**
   * Static so callers that already hold all four values can construct the view model without a
   * factory.
   */
  public static ManualInputBodyInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, CalculateBodyShapeUseCase calculateBodyShapeUseCase,
      UpdateUserBodyShapeUseCase updateUserBodyShapeUseCase) {
    return new ManualInputBodyInfoViewModel(savedStateHandle, systemUtils, calculateBodyShapeUseCase, updateUserBodyShapeUseCase);
  }
}

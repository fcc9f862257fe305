/*
 * Builds ListBlockViewModel instances from four providers: SavedStateHandle,
 * GetListBlockUserUseCase, UnBlockUserUseCase and SystemUtils. The constructor and create only
 * store the providers. On each call, get() asks each provider for a value in order and hands the
 * values to newInstance, which calls the view model constructor. Nothing is cached, so every get()
 * returns a new view model.
 */
package com.dalvivo.modules.settings.block;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.ecommerce.usecase.report.GetListBlockUserUseCase;
import com.dalvivo.ecommerce.usecase.report.UnBlockUserUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListBlockViewModel_Factory implements Factory<ListBlockViewModel> {
  /**
   * Field order mirrors the ListBlockViewModel constructor's parameter order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetListBlockUserUseCase> getListBlockUserUseCaseProvider;

  private final Provider<UnBlockUserUseCase> unBlockUserUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public ListBlockViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetListBlockUserUseCase> getListBlockUserUseCaseProvider,
      Provider<UnBlockUserUseCase> unBlockUserUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getListBlockUserUseCaseProvider = getListBlockUserUseCaseProvider;
    this.unBlockUserUseCaseProvider = unBlockUserUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public ListBlockViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // queried and no view model is built.
    return newInstance(savedStateHandleProvider.get(), getListBlockUserUseCaseProvider.get(), unBlockUserUseCaseProvider.get(), systemUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call.
   */
  public static ListBlockViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetListBlockUserUseCase> getListBlockUserUseCaseProvider,
      Provider<UnBlockUserUseCase> unBlockUserUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new ListBlockViewModel_Factory(savedStateHandleProvider, getListBlockUserUseCaseProvider, unBlockUserUseCaseProvider, systemUtilsProvider);
  }

  /**
   * Builds the view model directly from ready dependencies. Because the four parameter types all
   * differ, misordered arguments fail to compile.
   */
  public static ListBlockViewModel newInstance(SavedStateHandle savedStateHandle,
      GetListBlockUserUseCase getListBlockUserUseCase, UnBlockUserUseCase unBlockUserUseCase,
      SystemUtils systemUtils) {
    return new ListBlockViewModel(savedStateHandle, getListBlockUserUseCase, unBlockUserUseCase, systemUtils);
  }
}

/*
 * Builds SizeChartCompleteCreatingViewModel instances under Dagger's Factory contract by holding
 * one Provider per constructor argument. get() asks each of the six providers for a value on every
 * call and hands them, in constructor order, to newInstance, which calls the constructor directly.
 * create() is the static entry point that wires a set of providers into a new factory. The factory
 * keeps no other state, so every get() returns a new view model, and whether its dependencies are
 * shared depends only on how each provider is scoped.
 */
package com.dalvivo.seller.module.sizechart.create.complete_create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.share.SellerManagerStateChangeObs;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;
import com.dalvivo.seller.usecase.sizechart.CreateShopSizeChartUseCase;
import com.dalvivo.seller.usecase.sizechart.EditSizeChartNameUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SizeChartCompleteCreatingViewModel_Factory implements Factory<SizeChartCompleteCreatingViewModel> {
  // Like the five providers below it, this is fixed in the constructor and read only inside get(),
  // so the factory can be reused across many get() calls.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider;

  private final Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  private final Provider<EditSizeChartNameUseCase> editSizeChartNameUseCaseProvider;

  public SizeChartCompleteCreatingViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider,
      Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<EditSizeChartNameUseCase> editSizeChartNameUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.sellerManagerStateChangeObsProvider = sellerManagerStateChangeObsProvider;
    this.createShopSizeChartUseCaseProvider = createShopSizeChartUseCaseProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.editSizeChartNameUseCaseProvider = editSizeChartNameUseCaseProvider;
  }

  @Override
  public SizeChartCompleteCreatingViewModel get() {
    // Java evaluates these provider calls left to right, so if one provider throws, creation stops
    // and the providers after it are never queried. The arguments must stay in the same order as
    // newInstance's parameters.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), sellerManagerStateChangeObsProvider.get(), createShopSizeChartUseCaseProvider.get(), uploadMediaUseCaseProvider.get(), editSizeChartNameUseCaseProvider.get());
  }

  // Equivalent to calling the constructor; it is kept static so wiring code can build the factory
  // without naming the constructor.
  public static SizeChartCompleteCreatingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerManagerStateChangeObs> sellerManagerStateChangeObsProvider,
      Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<EditSizeChartNameUseCase> editSizeChartNameUseCaseProvider) {
    return new SizeChartCompleteCreatingViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, sellerManagerStateChangeObsProvider, createShopSizeChartUseCaseProvider, uploadMediaUseCaseProvider, editSizeChartNameUseCaseProvider);
  }

  // Static so code that already holds concrete dependencies can build the view model without
  // Provider wrappers. It adds no checks, so null arguments reach the constructor unchanged.
  public static SizeChartCompleteCreatingViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, SellerManagerStateChangeObs sellerManagerStateChangeObs,
      CreateShopSizeChartUseCase createShopSizeChartUseCase,
      UploadMediaUseCase uploadMediaUseCase, EditSizeChartNameUseCase editSizeChartNameUseCase) {
    return new SizeChartCompleteCreatingViewModel(savedStateHandle, errorUtils, sellerManagerStateChangeObs, createShopSizeChartUseCase, uploadMediaUseCase, editSizeChartNameUseCase);
  }
}

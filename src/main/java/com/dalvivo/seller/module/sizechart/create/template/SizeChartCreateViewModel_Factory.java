/*
 * Builds SizeChartCreateViewModel instances under Dagger's Factory contract from five providers,
 * one per constructor argument. get() asks each provider for a value on every call and passes
 * them, in constructor order, to newInstance, which calls the constructor. create() builds a
 * factory from a set of providers. The only state is the provider fields set once in the
 * constructor, so each get() produces a separate view model.
 */
package com.dalvivo.seller.module.sizechart.create.template;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.seller.usecase.sizechart.CreateShopSizeChartUseCase;
import com.dalvivo.seller.usecase.sizechart.GetSizeChartCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SizeChartCreateViewModel_Factory implements Factory<SizeChartCreateViewModel> {
  // All five provider fields are final and set only in the constructor, so one factory can serve
  // any number of get() calls.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  private final Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider;

  private final Provider<GetSizeChartCategoriesUseCase> getSizeChartCategoriesUseCaseProvider;

  public SizeChartCreateViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider,
      Provider<GetSizeChartCategoriesUseCase> getSizeChartCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.languagePrefProvider = languagePrefProvider;
    this.createShopSizeChartUseCaseProvider = createShopSizeChartUseCaseProvider;
    this.getSizeChartCategoriesUseCaseProvider = getSizeChartCategoriesUseCaseProvider;
  }

  @Override
  public SizeChartCreateViewModel get() {
    // The providers are called left to right; an exception from any of them aborts creation before
    // the later providers run. The order must match newInstance's parameter list.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), languagePrefProvider.get(), createShopSizeChartUseCaseProvider.get(), getSizeChartCategoriesUseCaseProvider.get());
  }

  public static SizeChartCreateViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<CreateShopSizeChartUseCase> createShopSizeChartUseCaseProvider,
      Provider<GetSizeChartCategoriesUseCase> getSizeChartCategoriesUseCaseProvider) {
    return new SizeChartCreateViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, languagePrefProvider, createShopSizeChartUseCaseProvider, getSizeChartCategoriesUseCaseProvider);
  }

  // Lets callers build the view model directly from concrete dependencies. No null checks are made
  // here, so nulls pass straight to the constructor.
  public static SizeChartCreateViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, LanguagePref languagePref,
      CreateShopSizeChartUseCase createShopSizeChartUseCase,
      GetSizeChartCategoriesUseCase getSizeChartCategoriesUseCase) {
    return new SizeChartCreateViewModel(savedStateHandle, errorUtils, languagePref, createShopSizeChartUseCase, getSizeChartCategoriesUseCase);
  }
}

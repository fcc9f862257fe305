/*
 * Builds ReferralViewModel instances from three providers: a SavedStateHandle, SystemUtils and
 * GetReferralCodeUseCase. The constructor and create only store the providers. get() resolves all
 * three and passes the values to newInstance, the only place the view model constructor is called,
 * so a change to that constructor needs edits there and in the provider lists.
 */
package com.dalvivo.modules.settings.referral;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.ecommerce.usecase.referral.GetReferralCodeUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralViewModel_Factory implements Factory<ReferralViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider;

  public ReferralViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getReferralCodeUseCaseProvider = getReferralCodeUseCaseProvider;
  }

  @Override
  public ReferralViewModel get() {
    // Providers are resolved left to right, in constructor-parameter order. A provider whose get()
    // throws stops creation before the constructor runs, and each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getReferralCodeUseCaseProvider.get());
  }

  // Static alternative to the constructor. No dependency is resolved until get() is called.
  public static ReferralViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider) {
    return new ReferralViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getReferralCodeUseCaseProvider);
  }

  // Takes already resolved values, so it can build a view model without any provider, for example
  // from test doubles.
  public static ReferralViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, GetReferralCodeUseCase getReferralCodeUseCase) {
    return new ReferralViewModel(savedStateHandle, systemUtils, getReferralCodeUseCase);
  }
}

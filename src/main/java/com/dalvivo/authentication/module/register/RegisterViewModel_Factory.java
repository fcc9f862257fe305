/*
 * Builds RegisterViewModel for Dagger from nine Providers: a SavedStateHandle, ErrorUtils,
 * AppPref, UserPref, GetMyProfileUseCase, RegisterViaEmailUseCase, ApplyReferralCodeUseCase,
 * OnLogEventKOLUseCase and TrackAppsFlyerVoucherEventUseCase. The constructor only stores the
 * providers. get() resolves all nine and passes them to newInstance, which calls the view model's
 * constructor. The constructor, create, get and newInstance all use one parameter order, and it
 * has to match RegisterViewModel's constructor because arguments are passed by position.
 */
package com.dalvivo.authentication.module.register;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase;
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase;
import com.dalvivo.authentication.usecase.user.RegisterViaEmailUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  /**
   * Provider fields are read only inside get(), so building this factory never creates any of the
   * view model's dependencies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<RegisterViaEmailUseCase> registerViaEmailUseCaseProvider;

  private final Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider;

  private final Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider;

  private final Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider;

  /**
   * Stores each provider as given without checking it for null, so a null provider fails only when
   * get() calls it.
   */
  public RegisterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<RegisterViaEmailUseCase> registerViaEmailUseCaseProvider,
      Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider,
      Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.registerViaEmailUseCaseProvider = registerViaEmailUseCaseProvider;
    this.applyReferralCodeUseCaseProvider = applyReferralCodeUseCaseProvider;
    this.onLogEventKOLUseCaseProvider = onLogEventKOLUseCaseProvider;
    this.trackAppsFlyerVoucherEventUseCaseProvider = trackAppsFlyerVoucherEventUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Calls every provider once per invocation, left to right, so each get() yields a separate
    // RegisterViewModel. If any provider throws, no view model is built and the exception reaches
    // the caller.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), appPrefProvider.get(), userPrefProvider.get(), getMyProfileUseCaseProvider.get(), registerViaEmailUseCaseProvider.get(), applyReferralCodeUseCaseProvider.get(), onLogEventKOLUseCaseProvider.get(), trackAppsFlyerVoucherEventUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static RegisterViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<RegisterViaEmailUseCase> registerViaEmailUseCaseProvider,
      Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider,
      Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider) {
    return new RegisterViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, appPrefProvider, userPrefProvider, getMyProfileUseCaseProvider, registerViaEmailUseCaseProvider, applyReferralCodeUseCaseProvider, onLogEventKOLUseCaseProvider, trackAppsFlyerVoucherEventUseCaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold resolved instances; the arguments are
   * passed on as given, with no null checks.
   */
  public static RegisterViewModel newInstance(SavedStateHandle savedStateHandle, ErrorUtils errorUtils, AppPref appPref,
      UserPref userPref, GetMyProfileUseCase getMyProfileUseCase, RegisterViaEmailUseCase registerViaEmailUseCase,
      ApplyReferralCodeUseCase applyReferralCodeUseCase, OnLogEventKOLUseCase onLogEventKOLUseCase,
      TrackAppsFlyerVoucherEventUseCase trackAppsFlyerVoucherEventUseCase) {
    return new RegisterViewModel(savedStateHandle, errorUtils, appPref, userPref, getMyProfileUseCase, registerViaEmailUseCase, applyReferralCodeUseCase, onLogEventKOLUseCase, trackAppsFlyerVoucherEventUseCase);
  }
}

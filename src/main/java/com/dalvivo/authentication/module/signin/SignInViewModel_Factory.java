/*
 * Builds SignInViewModel for Dagger from twelve Providers: SavedStateHandle, AppPref, UserPref,
 * ErrorUtils, FcmHelper, TrackingManager, GetMyProfileUseCase, SignInByCredentialUseCase,
 * ApplyReferralCodeUseCase, OnLogEventKOLUseCase, TrackAppsFlyerVoucherEventUseCase and
 * CreateDevicePushTokenUseCase. The constructor stores the providers. get() resolves all twelve
 * and forwards them to newInstance, which calls the view model's constructor. The constructor,
 * create, get and newInstance share one parameter order, and it must match SignInViewModel's
 * constructor because arguments are passed by position, so reordering one without the others would
 * hand the wrong objects to the view model.
 */
package com.dalvivo.authentication.module.signin;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.fcm.FcmHelper;
import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.CreateDevicePushTokenUseCase;
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase;
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase;
import com.dalvivo.authentication.usecase.user.SignInByCredentialUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.shared.AppPref;
import com.dalvivo.trackings.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  /**
   * Like every other provider field, this one is final and is read only inside get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * FcmHelper and TrackingManager go to the view model directly alongside the use cases, not
   * through any of them.
   */
  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<SignInByCredentialUseCase> signInByCredentialUseCaseProvider;

  private final Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider;

  private final Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider;

  private final Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider;

  /**
   * This is the last provider. Adding a dependency means adding a field, a parameter at the same
   * position in the constructor, create and newInstance, and a matching call inside get().
   */
  private final Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider;

  /**
   * Assigns the providers as given without resolving or checking them, so a null provider only
   * shows up as a failure when get() dereferences it.
   */
  public SignInViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<SignInByCredentialUseCase> signInByCredentialUseCaseProvider,
      Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider,
      Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider,
      Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.signInByCredentialUseCaseProvider = signInByCredentialUseCaseProvider;
    this.applyReferralCodeUseCaseProvider = applyReferralCodeUseCaseProvider;
    this.onLogEventKOLUseCaseProvider = onLogEventKOLUseCaseProvider;
    this.trackAppsFlyerVoucherEventUseCaseProvider = trackAppsFlyerVoucherEventUseCaseProvider;
    this.createDevicePushTokenUseCaseProvider = createDevicePushTokenUseCaseProvider;
  }

  @Override
  public SignInViewModel get() {
    // The twelve provider calls run left to right on each invocation, and each invocation builds a
    // new SignInViewModel. A provider that throws stops the build before newInstance runs, and
    // nothing is returned.
    return newInstance(savedStateHandleProvider.get(), appPrefProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), fcmHelperProvider.get(), trackingManagerProvider.get(), getMyProfileUseCaseProvider.get(), signInByCredentialUseCaseProvider.get(), applyReferralCodeUseCaseProvider.get(), onLogEventKOLUseCaseProvider.get(), trackAppsFlyerVoucherEventUseCaseProvider.get(), createDevicePushTokenUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twelve providers in the same order.
   */
  public static SignInViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<FcmHelper> fcmHelperProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<SignInByCredentialUseCase> signInByCredentialUseCaseProvider,
      Provider<ApplyReferralCodeUseCase> applyReferralCodeUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider,
      Provider<TrackAppsFlyerVoucherEventUseCase> trackAppsFlyerVoucherEventUseCaseProvider,
      Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider) {
    return new SignInViewModel_Factory(savedStateHandleProvider, appPrefProvider, userPrefProvider, errorUtilsProvider, fcmHelperProvider, trackingManagerProvider, getMyProfileUseCaseProvider, signInByCredentialUseCaseProvider, applyReferralCodeUseCaseProvider, onLogEventKOLUseCaseProvider, trackAppsFlyerVoucherEventUseCaseProvider, createDevicePushTokenUseCaseProvider);
  }

  /**
   * Passes already resolved instances straight to the constructor in the same order, bypassing the
   * providers entirely.
   */
  public static SignInViewModel newInstance(SavedStateHandle savedStateHandle, AppPref appPref, UserPref userPref,
      ErrorUtils errorUtils, FcmHelper fcmHelper, TrackingManager trackingManager, GetMyProfileUseCase getMyProfileUseCase,
      SignInByCredentialUseCase signInByCredentialUseCase, ApplyReferralCodeUseCase applyReferralCodeUseCase,
      OnLogEventKOLUseCase onLogEventKOLUseCase, TrackAppsFlyerVoucherEventUseCase trackAppsFlyerVoucherEventUseCase,
      CreateDevicePushTokenUseCase createDevicePushTokenUseCase) {
    return new SignInViewModel(savedStateHandle, appPref, userPref, errorUtils, fcmHelper, trackingManager, getMyProfileUseCase, signInByCredentialUseCase, applyReferralCodeUseCase, onLogEventKOLUseCase, trackAppsFlyerVoucherEventUseCase, createDevicePushTokenUseCase);
  }
}

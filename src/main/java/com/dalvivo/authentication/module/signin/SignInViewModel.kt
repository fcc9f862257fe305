/*
 * Runs a sign-in screen's state: it takes email and password input, validates it, and signs in by
 * email, Facebook, Google or Zalo tokens, all through one shared credential path. Input goes into
 * plain fields for validation and into two subjects that drive the sign-in button's enabled flag.
 * A successful sign-in posts a push token value, fetches the profile, tracks a login event, then
 * ends in either a KOL event, a referral code application or plain success. Results reach the view
 * as one-shot `SingleLiveEvent` values, and every Rx subscription is added to this view model with
 * `addTo`.
 */
package com.dalvivo.authentication.module.signin

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.fcm.FcmHelper
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.CreateDevicePushTokenUseCase
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase
import com.dalvivo.authentication.usecase.user.AuthCredential
import com.dalvivo.authentication.usecase.user.EmailCredential
import com.dalvivo.authentication.usecase.user.FacebookCredential
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.user.GoogleCredential
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase
import com.dalvivo.authentication.usecase.user.SignInByCredentialUseCase
import com.dalvivo.authentication.usecase.user.ZaloCredential
import com.dalvivo.common.ext.isEmail
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.models.params.AppsFlyerTrackingParam
import com.dalvivo.models.params.LogEventKOLParam
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * The saved state handle is only passed through to the base authentication view model; this class
 * never reads it itself.
 */
class SignInViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appPref: AppPref,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val fcmHelper: FcmHelper,
    private val trackingManager: TrackingManager,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val signInByCredentialUseCase: SignInByCredentialUseCase,
    private val applyReferralCodeUseCase: ApplyReferralCodeUseCase,
    private val onLogEventKOLUseCase: OnLogEventKOLUseCase,
    private val trackAppsFlyerVoucherEventUseCase: TrackAppsFlyerVoucherEventUseCase,
    private val createDevicePushTokenUseCase: CreateDevicePushTokenUseCase
) : BaseAuthenticationViewModel(savedStateHandle) {
    /**
     * Holds the latest typed email, which `validateData` and `requestSignIn` read; it stays null
     * until `onEmailChange` first runs.
     */
    private var email: String? = null
    private var password: String? = null
    /**
     * A `PublishSubject` replays nothing, so only values sent after the `init` subscription count
     * toward the button state.
     */
    private val emailObs = PublishSubject.create<String>()
    private val passwordObs = PublishSubject.create<String>()

    init {
        // `combineLatest` waits until both subjects have emitted once, so typing only an email
        // leaves the button state unposted. For example, after email "a" and password "x" it posts
        // true, and clearing the password to "" then posts false.
        Observable.combineLatest(emailObs, passwordObs)
        { email, password ->
            return@combineLatest email.isNotEmpty() && password.isNotEmpty()
        }.subscribe({
            signInState.postValue(SignInState.SignInButtonState(it))
        }, {
            Timber.e(it)
        }).addTo(this)
    }

    /**
     * Every outcome the screen can render goes through this one type on `signInState`, including
     * loading toggles, validation failures and the success variants.
     */
    sealed class SignInState {
        class SignInButtonState(val isEnable: Boolean) : SignInState()
        class Loading(val isLoading: Boolean) : SignInState()
        class Error(val message: String) : SignInState()
        class Success(val user: User, val credential: AuthCredential) : SignInState()
        class SuccessWithApplyReferralCode(val user: User) : SignInState()
        class SuccessWithApplyLogEventKOL(val user: User) : SignInState()
        class SuccessWithApplyReferralEventError(val message: String, val user: User) : SignInState()
        /**
         * Only one of these is posted per attempt, because `validateData` stops at the first check
         * that fails.
         */
        sealed class ValidateError : SignInState() {
            object EmailRequired : ValidateError()
            object EmailFormat : ValidateError()
            object PasswordRequired : ValidateError()
        }
    }

    sealed class NavigateState {
        object OpenRegister : NavigateState()
        object OpenForgotPassword : NavigateState()
    }

    val signInState = SingleLiveEvent<SignInState>()
    val requestPushTokenObs = SingleLiveEvent<String>()
    val navigateState = SingleLiveEvent<NavigateState>()

    /**
     * The checks run in order: a missing email, then a malformed email, then a missing password.
     * For example, an empty email with an empty password reports only `EmailRequired`.
     */
    private fun validateData(): Boolean {
        if (email.isNullOrEmpty()) {
            signInState.postValue(SignInState.ValidateError.EmailRequired)
            return false
        }
        // The `!!` cannot throw here, because the check above has already returned for a null
        // email.
        if (!email!!.isEmail()) {
            signInState.postValue(SignInState.ValidateError.EmailFormat)
            return false
        }
        if (password.isNullOrEmpty()) {
            signInState.postValue(SignInState.ValidateError.PasswordRequired)
            return false
        }
        return true
    }

    fun onEmailChange(value: String) {
        email = value
        emailObs.onNext(value)
    }

    fun onPasswordChange(value: String) {
        password = value
        passwordObs.onNext(value)
    }

    /**
     * Only email sign-in is validated locally, while the social token methods below send their
     * tokens as given. `orEmpty()` only satisfies the non-null parameters, since validation has
     * already passed.
     */
    fun requestSignIn() {
        if (!validateData()) return

        signInWithCredential(
            EmailCredential(
                email = email.orEmpty(),
                password = password.orEmpty()
            )
        )
    }

    fun requestRegister() {
        navigateState.postValue(NavigateState.OpenRegister)
    }

    fun requestForgotPassword() {
        navigateState.postValue(NavigateState.OpenForgotPassword)
    }

    fun requestLoginFacebook(facebookToken: String) {
        signInWithCredential(
            FacebookCredential(
                token = facebookToken,
            )
        )
    }

    fun requestLoginGoogle(googleToken: String) {
        signInWithCredential(
            GoogleCredential(
                token = googleToken
            )
        )
    }

    fun requestLoginZalo(zaloToken: String) {
        signInWithCredential(
            ZaloCredential(
                token = zaloToken
            )
        )
    }

    /**
     * Loading is turned on before the request starts. The sign-in result's value is forwarded to
     * `requestPushTokenObs`, and a second request then fetches the profile. That profile `User` is
     * what the tracking code and the referral handling receive.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        signInState.postValue(SignInState.Loading(true))
        signInByCredentialUseCase.execute(credential)
            .applyBackgroundStream()
            .doOnComplete {
                signInState.postValue(SignInState.Loading(false))
            }
            .flatMap {
                requestPushTokenObs.postValue(it)
                return@flatMap getMyProfileUseCase.execute()
                    .applyBackgroundStream()
            }
            .subscribe({
                trackingManager.onTrackingAppEvent(
                    BEvent(
                        TrackingAppEvent.EventName.LOG_IN.name,
                        TrackingAppEvent.getTrackingValue(
                            userId = it.id,
                            userName = it.userName,
                            phoneNumber = it.phoneNumber,
                            email = it.email
                        )
                    )
                )
                handleApplyReferralEvent(it, credential)
                trackAppsFlyerVoucherEvent()
            }, {
                // A failure in either the sign-in request or the profile fetch lands here. The
                // throwable is mapped to an `AppError` so the view receives a readable message.
                signInState.setValue(SignInState.Loading(false))
                val apiError = ErrorHandler.getError(
                    it,
                    AppError::class.java,
                    errorUtils = errorUtils
                )
                signInState.postValue(SignInState.Error(apiError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Only one branch runs. A stored KOL id takes priority; otherwise a referral code is applied
     * only for a new account that has not applied one yet and has a stored code. For example, a
     * new account with a stored code but no KOL id ends in `SuccessWithApplyReferralCode`.
     */
    private fun handleApplyReferralEvent(user: User, credential: AuthCredential) {
        if (!appPref.KOLId.isNullOrEmpty()) {
            onLogEventKOLUseCase.execute(
                LogEventKOLParam(
                    type = if (isLogged(userPref))
                        LogEventKOLParam.LogEventKOLType.NEW_ACCOUNT.type
                    else
                        LogEventKOLParam.LogEventKOLType.DOWNLOAD.type,
                    platform = "android",
                    kolId = appPref.KOLId,
                    userId = userPref.getUserId()
                )
            )
                .applyBackgroundStream()
                .subscribe({
                    signInState.postValue(SignInState.SuccessWithApplyLogEventKOL(user))
                }, {
                    val apiError = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils = errorUtils
                    )
                    // A failed KOL event still carries the signed-in user, so the view can go on
                    // with the error message as well as the user.
                    signInState.postValue(
                        SignInState.SuccessWithApplyReferralEventError(
                            message = apiError.provideErrorMessage(),
                            user = user
                        )
                    )
                })
                .addTo(this)
        } else if (user.isNewAccount && !appPref.applyReferralCode && !appPref.referralCode.isNullOrEmpty()) {
            applyReferralCodeUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    signInState.postValue(SignInState.SuccessWithApplyReferralCode(user))
                }, {
                    val apiError = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils = errorUtils
                    )
                    signInState.postValue(
                        SignInState.SuccessWithApplyReferralEventError(
                            message = apiError.provideErrorMessage(),
                            user = user
                        )
                    )
                })
                .addTo(this)
        } else {
            // This plain `Success` is the only state that also carries the credential used to sign
            // in.
            signInState.postValue(SignInState.Success(user, credential))
        }
    }

    /**
     * This method does nothing but log unless `userPref` reports a login. Once the FCM helper
     * hands over its token, the token is registered with the device id, and on success
     * `updateTokenToLocal` is called.
     */
    fun requestUpdateToken(deviceId: String) {
        if (isLogged(userPref)) {
            fcmHelper.getToken {
                createDevicePushTokenUseCase.execute(token = it, deviceId = deviceId)
                    .applyBackgroundStream()
                    .subscribe({
                        fcmHelper.updateTokenToLocal()
                    }, { error ->
                        Timber.e("/// createDevicePushToken: error=${ErrorHandler.getError(error, AppError::class.java, errorUtils).provideErrorMessage()}")
                    })
                    .addTo(this)
            }
        } else {
            Timber.e("/// createDevicePushToken: error=NotLogged")
        }
    }

    /**
     * A null or blank stored voucher code is skipped and left in storage. A non-blank code is sent
     * as one `af_voucher_give` parameter.
     */
    private fun trackAppsFlyerVoucherEvent() {
        appPref.getAFVoucherGive()?.let { voucherCode ->
            if (voucherCode.isNotBlank()) {
                Timber.d("/// onTrackAppsFlyerEvent")
                trackAppsFlyerVoucherEventUseCase.execute(
                    listOf(AppsFlyerTrackingParam("af_voucher_give", voucherCode))
                )
                    .applyBackgroundStream()
                    .subscribe({
                        // The code is removed whether tracking succeeds or fails, so each stored
                        // voucher is sent at most once.
                        appPref.removeAFVoucherGive()
                        Timber.d("/// onTrackAppsFlyerEvent: af_voucher_give ")
                    }, {
                        appPref.removeAFVoucherGive()
                        Timber.e("/// AppsFlyer onTrackAppsFlyerEvent: params=af_voucher_give value=${voucherCode} error")
                    }).addTo(this)
            }
        }
    }
}

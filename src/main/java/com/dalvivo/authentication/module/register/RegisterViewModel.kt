/*
 * ViewModel for a registration form. Each onChange setter stores a field and, for the six form
 * inputs, pushes it into a subject that the init stream combines to enable or disable the register
 * button. requestRegister validates the stored fields in a fixed order, then registers, fetches
 * the profile, and hands the user to handleApplyReferralEvent. That method picks one follow-up: a
 * KOL log event, a referral code, or plain success. trackAppsFlyerVoucherEvent runs alongside it.
 * Every outcome reaches the UI through registerStateObs, and every subscription is kept in the
 * view model through addTo.
 */
package com.dalvivo.authentication.module.register

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.pojo.model.Gender
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.tracking.TrackAppsFlyerVoucherEventUseCase
import com.dalvivo.authentication.usecase.user.ApplyReferralCodeUseCase
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase
import com.dalvivo.authentication.usecase.user.RegisterEmailCredential
import com.dalvivo.authentication.usecase.user.RegisterViaEmailUseCase
import com.dalvivo.common.ext.isEmail
import com.dalvivo.common.ext.isPassword
import com.dalvivo.common.ext.isPhone
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.models.params.AppsFlyerTrackingParam
import com.dalvivo.models.params.LogEventKOLParam
import com.dalvivo.shared.AppPref

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class RegisterViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val appPref: AppPref,
    private val userPref: UserPref,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val registerViaEmailUseCase: RegisterViaEmailUseCase,
    private val applyReferralCodeUseCase: ApplyReferralCodeUseCase,
    private val onLogEventKOLUseCase: OnLogEventKOLUseCase,
    private val trackAppsFlyerVoucherEventUseCase: TrackAppsFlyerVoucherEventUseCase
) : BaseAuthenticationViewModel(savedStateHandle) {

    /**
     * These subjects emit only when an onChange setter is called. combineLatest waits until each
     * of the six has emitted at least once, so no button state is posted until every field, the
     * terms checkbox included, has been touched.
     */
    private val nameObs = PublishSubject.create<String>()
    private val emailObs = PublishSubject.create<String>()
    private val passwordObs = PublishSubject.create<String>()
    private val confirmPasswordObs = PublishSubject.create<String>()
    private val phoneObs = PublishSubject.create<String>()
    private val acceptTermAndConditionObs = PublishSubject.create<Boolean>()
    /**
     * Every state, from button enabling to validation errors and final results, is posted here
     * with postValue, which may be called from any thread.
     */
    val registerStateObs = SingleLiveEvent<RegisterState>()

    private var name: String? = null
    /**
     * Stays 2 unless onChangeGender is called, and is sent as is in the credential; gender is not
     * part of the button check.
     */
    private var gender = 2
    private var email: String? = null
    private var password: String? = null
    private var confirmPassword: String? = null
    private var birthday: String? = null
    private var identityNumber: String? = null

    /**
     * Supplies both the prefix joined to the phone number and the separate areaCode field of the
     * credential.
     */
    private var countryCode = CountryType.TYPE_COUNTRY_VIETNAM
    val countryCodeType: CountryType
        get() = countryCode
    private var phone: String? = null
    private var acceptTermAndCondition: Boolean = false

    /**
     * Keeps disposable until the view model is cleared (common.utils addTo).
     */
    private fun addTo(disposable: Disposable, viewModel: BaseViewModel) = disposable.addTo(viewModel)

    init {
        // The button is enabled only when all five strings are non-empty and the terms flag is
        // true. For example, if every field is filled but the checkbox is false, it posts false.
        // Only emptiness is checked here; format checks happen later in validate.
        addTo(
            Observable.combineLatest(
                nameObs,
                emailObs,
                passwordObs,
                confirmPasswordObs,
                phoneObs,
                acceptTermAndConditionObs,
                { t1, t2, t3, t4, t5, t6 ->
                    t1.isNotEmpty() && t2.isNotEmpty() && t3.isNotEmpty()
                            && t4.isNotEmpty() && t5.isNotEmpty() && t6
                }
            ).subscribe({
                registerStateObs.postValue(RegisterState.ButtonRegisterState(it))
            }, {
                // An error ends the combined stream, so no further button states are posted after
                // it.
                Timber.e(it)
            }), this
        )
    }

    /**
     * The stored value is what validate and the credential read; the subject only drives the
     * button.
     */
    fun onChangeName(value: String) {
        this.name = value
        nameObs.onNext(value)
    }

    fun onChangeGender(gender: Gender) {
        this.gender = gender.value
    }

    fun onChangeEmail(value: String) {
        this.email = value
        emailObs.onNext(value)
    }

    fun onChangePassword(value: String) {
        this.password = value
        passwordObs.onNext(value)
    }

    fun onChangeConfirmPassword(value: String) {
        this.confirmPassword = value
        confirmPasswordObs.onNext(value)
    }

    /**
     * Only one leading zero is removed. For example, "0912" becomes "912" and "00912" becomes
     * "0912".
     */
    fun onChangePhone(value: String) {
        // The leading zero is dropped; the country code is prepended when registering
        phone = if (value.startsWith("0")) {
            value.drop(1)
        } else {
            value
        }
        phoneObs.onNext(phone.orEmpty())
    }

    private fun getPhoneNumberWithAreaCode(): String {
        // Concatenates countryCode.code with the stored phone. If phone were null this would
        // produce the text "null", but validate rejects an empty phone before this runs.
        return "${countryCode.code}$phone"
    }

    /**
     * Changing the country does not re-emit on any subject, so the button state is unaffected.
     */
    fun onChangeCountryCodeType(value: CountryType) {
        countryCode = value
    }

    fun onChangeAcceptTermAndCondition(value: Boolean) {
        this.acceptTermAndCondition = value
        acceptTermAndConditionObs.onNext(value)
    }

    /**
     * If validation fails, validate has already posted the matching ValidateError and nothing else
     * happens. Loading is posted before the network call starts.
     */
    fun requestRegister() {
        if (validate()) {
            registerStateObs.postValue(RegisterState.Loading)
            val registerCredential = RegisterEmailCredential(
                name = name.orEmpty(),
                gender = gender,
                email = email.orEmpty(),
                password = password.orEmpty(),
                birthday = birthday,
                identityNumber = identityNumber,
                areaCode = countryCode.areaCode,
                phone = getPhoneNumberWithAreaCode()
            )
            addTo(
                registerViaEmailUseCase.execute(registerCredential).applyBackgroundStream()
                    .flatMap {
                        getMyProfileUseCase.execute().applyBackgroundStream()
                    }.subscribe({
                        // The referral handling posts the final state for the user, while voucher
                        // tracking runs independently and never posts a state.
                        handleApplyReferralEvent(it)
                        trackAppsFlyerVoucherEvent()
                    }, {
                        // Converts the throwable into an AppError so a display message can be
                        // extracted.
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        registerStateObs.postValue(RegisterState.RegisterFailed(error.provideErrorMessage()))
                    }), this
            )
        }
    }

    /**
     * A non-empty KOL id takes priority and triggers a KOL log event. Otherwise, a stored referral
     * code is applied only if the applied flag is false. In every other case success is posted.
     * Each path ends by posting exactly one state carrying the user, whether the follow-up call
     * succeeds or fails.
     */
    private fun handleApplyReferralEvent(user: User) {
        val kolId = appPref.getKOLId()
        if (!kolId.isNullOrEmpty()) {
            addTo(
                onLogEventKOLUseCase.execute(
                    LogEventKOLParam(
                        if (isLogged(userPref)) {
                            LogEventKOLParam.LogEventKOLType.NEW_ACCOUNT.type
                        } else {
                            LogEventKOLParam.LogEventKOLType.DOWNLOAD.type
                        },
                        platform = "android",
                        kolId = appPref.getKOLId(),
                        userId = getUserId(userPref)
                    )
                ).applyBackgroundStream().subscribe({
                    // The user is still delivered after the log event, so the UI can continue with
                    // the new account.
                    registerStateObs.postValue(RegisterState.RegisterApplyLogEventKOL(user))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    registerStateObs.postValue(
                        RegisterState.RegisterApplyReferralEventFailed(
                            error.provideErrorMessage(),
                            user
                        )
                    )
                }), this
            )
        } else {
            // A true flag from preferences means a referral code was already applied, so
            // registration finishes with plain success.
            if (!appPref.getApplyReferralCode()) {
                val code = appPref.getReferralCode()
                if (!code.isNullOrEmpty()) {
                    addTo(
                        applyReferralCodeUseCase.execute().applyBackgroundStream().subscribe({
                            registerStateObs.postValue(RegisterState.RegisterApplyReferralCode(user))
                        }, {
                            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            registerStateObs.postValue(
                                RegisterState.RegisterApplyReferralEventFailed(
                                    error.provideErrorMessage(),
                                    user
                                )
                            )
                        }), this
                    )
                } else {
                    registerStateObs.postValue(RegisterState.RegisterSuccessful(user))
                }
            } else {
                registerStateObs.postValue(RegisterState.RegisterSuccessful(user))
            }
        }

    }

    private fun trackAppsFlyerVoucherEvent() {
        // Runs only when a non-blank voucher value is stored.
        appPref.getAFVoucherGive()?.takeIf { it.isNotBlank() }?.let { afVoucherGive ->
            Timber.d("/// onTrackAppsFlyerEvent")
            addTo(
                trackAppsFlyerVoucherEventUseCase.execute(
                    listOf(
                        AppsFlyerTrackingParam(
                            paramsName = "af_voucher_give",
                            paramsValue = afVoucherGive
                        )
                    )
                ).applyBackgroundStream().subscribe(
                    {
                        // The stored value is removed on both success and error, so each stored
                        // value leads to at most one tracking attempt.
                        appPref.removeAFVoucherGive()
                        Timber.d("/// onTrackAppsFlyerEvent: af_voucher_give ")
                    },
                    {
                        appPref.removeAFVoucherGive()
                        Timber.e("/// AppsFlyer onTrackAppsFlyerEvent: params=af_voucher_give value=$afVoucherGive error")
                    }
                ), this
            )
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, posting exactly one
     * ValidateError. For example, an empty name together with a malformed email yields only
     * NameRequired. The confirm password is format-checked before it is compared with the
     * password.
     */
    private fun validate(): Boolean {
        when {
            name.isNullOrEmpty() -> {
                registerStateObs.postValue(RegisterState.ValidateError.NameRequired)
                return false
            }
            email.isNullOrEmpty() -> {
                registerStateObs.postValue(RegisterState.ValidateError.EmailRequired)
                return false
            }
            !email.orEmpty().isEmail() -> {
                registerStateObs.postValue(RegisterState.ValidateError.EmailInvalid)
                return false
            }
            password.isNullOrEmpty() -> {
                registerStateObs.postValue(RegisterState.ValidateError.PasswordRequired)
                return false
            }
            !password.orEmpty().isPassword() -> {
                registerStateObs.postValue(RegisterState.ValidateError.PasswordInvalid)
                return false
            }
            confirmPassword.isNullOrEmpty() -> {
                registerStateObs.postValue(RegisterState.ValidateError.ConfirmPasswordRequired)
                return false
            }
            !confirmPassword.orEmpty().isPassword() -> {
                registerStateObs.postValue(RegisterState.ValidateError.ConfirmPasswordInvalid)
                return false
            }
            // Structural comparison of the two nullable strings. Both are already known to be
            // non-empty here.
            password != confirmPassword -> {
                registerStateObs.postValue(RegisterState.ValidateError.UnMatchPassword)
                return false
            }
            phone.isNullOrEmpty() -> {
                registerStateObs.postValue(RegisterState.ValidateError.PhoneRequired)
                return false
            }
            // isPhone sees the number after its leading zero was dropped by onChangePhone.
            !phone.orEmpty().isPhone() -> {
                registerStateObs.postValue(RegisterState.ValidateError.PhoneInvalid)
                return false
            }
            !acceptTermAndCondition -> {
                registerStateObs.postValue(RegisterState.ValidateError.AcceptTermAndConditionInvalid)
                return false
            }
        }
        return true
    }

    /**
     * Nesting ValidateError lets an observer handle every validation failure with a single branch,
     * separately from the request results.
     */
    sealed class RegisterState {
        object Loading : RegisterState()
        class RegisterSuccessful(val user: User) : RegisterState()
        class RegisterFailed(val message: String) : RegisterState()
        class RegisterApplyReferralCode(val user: User) : RegisterState()
        class RegisterApplyLogEventKOL(val user: User) : RegisterState()
        class RegisterApplyReferralEventFailed(val message: String, val user: User) :
            RegisterState()

        sealed class ValidateError : RegisterState() {
            object NameRequired : ValidateError()
            object EmailRequired : ValidateError()
            object EmailInvalid : ValidateError()
            object PasswordRequired : ValidateError()
            object PasswordInvalid : ValidateError()
            object ConfirmPasswordRequired : ValidateError()
            object ConfirmPasswordInvalid : ValidateError()
            object UnMatchPassword : ValidateError()
            object PhoneRequired : ValidateError()
            object PhoneInvalid : ValidateError()
            object AcceptTermAndConditionInvalid : ValidateError()
        }

        /**
         * Posted only by the combined input stream in init, independently of the register request.
         */
        class ButtonRegisterState(val isEnable: Boolean) : RegisterState()

    }
}

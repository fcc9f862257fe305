/*
 * Fetches the user's referral code in the background and publishes its progress as LiveData states
 * for a screen to observe. A call to getReferralCode posts Loading first, then either Success
 * carrying the Referral or Error carrying a message. The subscription is added to the view model
 * so it is tied to its lifetime.
 */
package com.dalvivo.modules.settings.referral

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.pojo.model.Referral
import com.dalvivo.ecommerce.usecase.referral.GetReferralCodeUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import javax.inject.Inject

class ReferralViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getReferralCodeUseCase: GetReferralCodeUseCase
) : BaseCommunityViewModel(savedStateHandle = savedStateHandle) {

    private val _getReferralCodeObs = MutableLiveData<GetReferralCodeState>()
    val getReferralCodeObs: LiveData<GetReferralCodeState> = _getReferralCodeObs
    /**
     * Holds the referral from the latest successful fetch; stays null until one succeeds and is
     * not reset when a later fetch fails.
     */
    private var referral: Referral? = null

    fun getReferralCode() {
        // postValue is used here and in both callbacks, so it can be called from any thread and
        // observers see Loading before the result arrives.
        _getReferralCodeObs.postValue(GetReferralCodeState.Loading)
        getReferralCodeUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                referral = it
                _getReferralCodeObs.postValue(GetReferralCodeState.Success(it))
            }, {
                // Any failure is mapped through ErrorHandler into an AppError, so the UI always
                // receives a display message rather than the raw throwable.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _getReferralCodeObs.postValue(GetReferralCodeState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The three states a referral request can be in: Loading while in flight, then exactly one of
     * Error or Success per call.
     */
    sealed class GetReferralCodeState {
        object Loading : GetReferralCodeState()
        class Error(val message: String) : GetReferralCodeState()
        class Success(val referral: Referral) : GetReferralCodeState()
    }

}

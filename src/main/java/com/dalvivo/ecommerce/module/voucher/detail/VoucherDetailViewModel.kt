/*
 * Loads a voucher's detail and saves a voucher, publishing each operation's progress as a sealed
 * state on its own LiveData. Each call first posts Loading, then runs its use case through
 * applyBackgroundStream and posts either a success state or an error message. The error message is
 * taken from ErrorHandler, which maps the throwable to AppError using errorUtils. Each
 * subscription is registered with addTo(this) on the view model. Saving runs only when
 * onCheckAuthenticationRequirements returns true.
 */
package com.dalvivo.ecommerce.module.voucher.detail

import android.annotation.SuppressLint
import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.voucher.GetVoucherDetailUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import javax.inject.Inject

class VoucherDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getVoucherDetailUseCase: GetVoucherDetailUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Because postValue is used, a quick Loading followed by Success may reach observers as
     * Success alone, so observers should not depend on seeing Loading.
     */
    val getVoucherDetailObs = MutableLiveData<GetVoucherDetailState>()
    val saveVoucherObs = MutableLiveData<SaveVoucherState>()

    fun getVoucherDetail(voucherId: String) {
        // Posted before the request starts so the UI can show progress, and postValue allows
        // calling this from any thread.
        getVoucherDetailObs.postValue(GetVoucherDetailState.Loading)

        getVoucherDetailUseCase.execute(voucherId)
            .applyBackgroundStream()
            .subscribe({
                getVoucherDetailObs.postValue(GetVoucherDetailState.Success(it))
            }, {
                // The raw throwable is turned into an AppError so that only a display message
                // reaches the UI state.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getVoucherDetailObs.postValue(GetVoucherDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class GetVoucherDetailState {
        object Loading: GetVoucherDetailState()
        class Success(val voucher: Voucher): GetVoucherDetailState()
        class Error(val message: String): GetVoucherDetailState()
    }

    @SuppressLint("CheckResult")
    fun onSaveVoucher(voucherId: String) {
        // When this check fails nothing is posted, so saveVoucherObs keeps whatever state it last
        // held.
        if (onCheckAuthenticationRequirements()) {
            saveVoucherObs.postValue(SaveVoucherState.Loading)

            saveVoucherUseCase.execute(voucherId)
                .applyBackgroundStream()
                .subscribe({
                    saveVoucherObs.postValue(SaveVoucherState.Success)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    saveVoucherObs.postValue(SaveVoucherState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        class Failed(val message: String) : SaveVoucherState()
        /**
         * Carries no data because the value emitted by the save use case is ignored.
         */
        object Success : SaveVoucherState()
    }
}

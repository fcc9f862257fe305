/*
 * Loads the system vouchers that match a stored condition and reports each request's progress
 * through LiveData. A caller can set a condition with setVoucherCondition, then call
 * getSystemVoucher. That call posts Loading, then Success or Failed once the use case's stream
 * finishes. The condition persists across calls, so a code set by one call stays on it for the
 * next.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVouchersConditionUseCase
import javax.inject.Inject

class SystemVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getSystemVouchersConditionUseCase: GetSystemVouchersConditionUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private var voucherCondition: SystemVoucherCondition? = null
    fun setVoucherCondition(condition: SystemVoucherCondition) {
        this.voucherCondition = condition
    }
    private val _getSystemVoucherObs = MutableLiveData<GetSystemVoucherState>()
    val getSystemVoucherObs: LiveData<GetSystemVoucherState> = _getSystemVoucherObs

    /**
     * A null code is passed to setCode on the stored condition just like any other code. If no
     * condition was set, the code is dropped and a fresh default SystemVoucherCondition is sent
     * instead.
     */
    fun getSystemVoucher(code:String? = null) {
        // postValue can be called from any thread, and Loading is posted before the request
        // starts.
        _getSystemVoucherObs.postValue(GetSystemVoucherState.Loading)
        voucherCondition?.setCode(code)

        getSystemVouchersConditionUseCase.execute(voucherCondition ?: SystemVoucherCondition())
            .applyBackgroundStream()
            .subscribe({ it ->
                _getSystemVoucherObs.postValue(GetSystemVoucherState.Success(it))
            }, { error ->
                val apiError = ErrorHandler.getError<AppError>(error, errorUtils)
                _getSystemVoucherObs.postValue(
                    GetSystemVoucherState.Failed(apiError.provideErrorMessage())
                )
            }).addTo(this)
    }


    /**
     * A request moves through these states in order: Loading, then either Success or Failed.
     */
    sealed class GetSystemVoucherState {
        object Loading : GetSystemVoucherState()
        class Success(val systemVouchers: List<SystemVoucher>) : GetSystemVoucherState()
        class Failed(val message: String) : GetSystemVoucherState()
    }
}

/*
 * Loads the user's vouchers through GetMyVouchersV3UseCase and publishes the progress as
 * GetMyVoucherState values on a LiveData. Loading is posted first, followed by either Success with
 * the list or Error with a readable message.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher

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
import com.dalvivo.ecommerce.usecase.voucher.GetMyVouchersV3UseCase
import javax.inject.Inject

class MyVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getMyVouchersV3UseCase: GetMyVouchersV3UseCase
): BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getMyVoucherObs = MutableLiveData<GetMyVoucherState>()
    val getMyVoucherObs : LiveData<GetMyVoucherState> = _getMyVoucherObs

    fun getMyVoucher(){
        // postValue allows posting from any thread, and Loading is queued before the subscription
        // starts.
        _getMyVoucherObs.postValue(GetMyVoucherState.Loading)
        getMyVouchersV3UseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getMyVoucherObs.postValue(GetMyVoucherState.Success(it))
            },{
                // The throwable goes through ErrorHandler as an AppError, and only its message
                // string reaches the view.
                _getMyVoucherObs.postValue(GetMyVoucherState.Error(message = ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * A sealed class lets the observer's when expression cover all three states without an else
     * branch.
     */
    sealed class GetMyVoucherState{
        object Loading : GetMyVoucherState()
        class Error(val message : String) : GetMyVoucherState()
        class Success(
            val myVouchers : List<SystemVoucher>
        ) : GetMyVoucherState()
    }



}

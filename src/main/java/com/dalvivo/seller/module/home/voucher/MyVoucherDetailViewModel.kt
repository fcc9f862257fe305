/*
 * Loads one voucher's details through the use case and exposes the request's progress as LiveData.
 * A caller observes getVoucherDetailObs and then calls getVoucherDetail. Each call posts Loading,
 * runs the request through applyBackgroundStream, and then posts either Success with the voucher
 * or Error with a readable message. The subscription is handed to this view model through addTo.
 */
package com.dalvivo.seller.module.home.voucher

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
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.usecase.shop.GetMyVoucherDetailUseCase
import javax.inject.Inject

class MyVoucherDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getVoucherDetailUseCase: GetMyVoucherDetailUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Only this class writes the backing state, and observers get the read-only view below.
     */
    private val _getVoucherDetailObs = MutableLiveData<GetVoucherDetailState>()
    val getVoucherDetailObs: LiveData<GetVoucherDetailState> = _getVoucherDetailObs

    fun getVoucherDetail(voucherId: String) {
        // postValue can be called from any thread, but if several values are posted before the
        // main thread handles them, observers see only the last one, so a very fast result can
        // hide Loading.
        _getVoucherDetailObs.postValue(GetVoucherDetailState.Loading)
        getVoucherDetailUseCase.execute(voucherId)
            .applyBackgroundStream()
            .subscribe({
                _getVoucherDetailObs.postValue(GetVoucherDetailState.Success(it))
            }, {
                // Any throwable, whatever its type, is turned into an AppError here, so the Error
                // state always carries a message string.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getVoucherDetailObs.postValue(GetVoucherDetailState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Because the class is sealed, a when over the state can be exhaustive. Loading is an object
     * because it carries no data.
     */
    sealed class GetVoucherDetailState {
        class Success(val voucher: Voucher) : GetVoucherDetailState()
        class Error(val message: String) : GetVoucherDetailState()
        object Loading : GetVoucherDetailState()
    }
}

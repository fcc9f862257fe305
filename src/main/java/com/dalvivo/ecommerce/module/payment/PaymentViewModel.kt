/*
 * Exposes a VNPay payment-status check to the UI as LiveData, on top of the shared payment
 * behaviour inherited from BasePaymentViewModel. requestCheckPaymentVNPay posts Loading, runs the
 * check use case through applyBackgroundStream, then posts Success with the response or Error with
 * a message resolved by ErrorHandler. The subscription is handed to the view model through addTo.
 */
package com.dalvivo.ecommerce.module.payment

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
import com.dalvivo.ecommerce.pojo.model.PaymentVNPayResponse
import com.dalvivo.ecommerce.usecase.payment.CheckPaymentVNPayUseCase
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.shared.PaymentManager

import javax.inject.Inject

class PaymentViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val paymentManager: PaymentManager,
    private val createPaymentURLUseCase: CreatePaymentURLUseCase,
    private val checkPaymentVNPayUseCase: CheckPaymentVNPayUseCase
) : BasePaymentViewModel(savedStateHandle, userPref, errorUtils, paymentManager,
    createPaymentURLUseCase
) {

    /**
     * Only this class posts states; observers get the read-only view below.
     */
    private val _checkPaymentVNPayObs = MutableLiveData<CheckPaymentVNPayState>()
    val checkPaymentVNPayObs: LiveData<CheckPaymentVNPayState> get() = _checkPaymentVNPayObs

    fun requestCheckPaymentVNPay(vnpTxnRef: String)
    {
        // postValue can be called from any thread, but if the result is posted before the main
        // thread handles this value, observers may see only the final state and never Loading.
        _checkPaymentVNPayObs.postValue(CheckPaymentVNPayState.Loading)
        checkPaymentVNPayUseCase.execute(vnpTxnRef)
            .applyBackgroundStream()
            .subscribe({
                _checkPaymentVNPayObs.postValue(CheckPaymentVNPayState.Success(it))
            }, {
                // Maps the throwable to an AppError with errorUtils so a displayable message can
                // be taken from it.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _checkPaymentVNPayObs.postValue(CheckPaymentVNPayState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Each request posts Loading, then one Success or one Error.
     */
    sealed class CheckPaymentVNPayState {
        object Loading : CheckPaymentVNPayState()
        class Success(val paymentVNPayResponse: PaymentVNPayResponse) : CheckPaymentVNPayState()
        class Error(val message: String) : CheckPaymentVNPayState()
    }
}

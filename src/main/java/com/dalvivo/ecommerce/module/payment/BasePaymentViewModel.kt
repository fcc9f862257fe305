/*
 * Starts a payment for an order and emits the outcome as RequestPaymentOrderState values on a
 * SingleLiveEvent exposed as LiveData. Cash or an unset method is confirmed at once. Any other
 * method requests a payment URL through CreatePaymentURLUseCase and reads it from the
 * method-specific result. Each request first writes vnPayTxnRef and refLink on the shared
 * PaymentManager, so values from an earlier attempt are replaced before the new one begins. The
 * class is open so other view models can inherit this flow.
 */
package com.dalvivo.ecommerce.module.payment

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.MOMOPaymentMethod
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.VNPAYCardPaymentMethod
import com.dalvivo.ecommerce.pojo.model.VNPAYPaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.shared.PaymentManager

import javax.inject.Inject

open class BasePaymentViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val paymentManager: PaymentManager,
    private val createPaymentURLUseCase: CreatePaymentURLUseCase
) : BaseEcommerceViewModel(
    savedStateHandle,
    userPref
) {

    private val _requestPaymentOrderObs = SingleLiveEvent<RequestPaymentOrderState>()
    val requestPaymentOrderObs: LiveData<RequestPaymentOrderState> = _requestPaymentOrderObs

    fun requestPaymentOrder(createPaymentParam: CreatePaymentParam, refLink: String? = null) {
        // Clearing the VNPAY transaction reference here leaves no reference from a previous
        // attempt on PaymentManager, even when the new payment is cash.
        paymentManager.vnPayTxnRef = null
        paymentManager.refLink = refLink
        // A null method is treated the same as CASH. Success(CASH, null) is posted straight away,
        // with no Loading state and no use case call.
        if (createPaymentParam.paymentMethod == null || createPaymentParam.paymentMethod == TypePaymentMethod.CASH) {
            _requestPaymentOrderObs.postValue(
                RequestPaymentOrderState.Success(
                    TypePaymentMethod.CASH,
                    null
                )
            )
            return
        }
        // Loading is only posted for methods that go through the use case.
        _requestPaymentOrderObs.postValue(RequestPaymentOrderState.Loading)
        createPaymentURLUseCase.execute(createPaymentParam)
            .applyBackgroundStream()
            .subscribe(
                {
                    // The result type depends on the requested method. MOMO yields
                    // MOMOPaymentMethod.payUrl, VNPAY yields VNPAYPaymentMethod.url, and BANK_CARD
                    // and MASTERCARD_VISA share VNPAYCardPaymentMethod.url. Any other method gives
                    // a null URL.
                    val payUrl: String? = when (createPaymentParam.paymentMethod) {
                        TypePaymentMethod.MOMO -> {
                            (it as MOMOPaymentMethod).payUrl
                        }
                        TypePaymentMethod.VNPAY -> {
                            (it as VNPAYPaymentMethod).url
                        }
                        TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                            (it as VNPAYCardPaymentMethod).url
                        }
                        else -> null
                    }
                    // Success reports the method that was requested, not one read from the result,
                    // together with a URL that may be null.
                    _requestPaymentOrderObs.postValue(
                        RequestPaymentOrderState.Success(
                            createPaymentParam.paymentMethod,
                            payUrl
                        )
                    )
                },
                {
                    // Errors are converted by ErrorHandler into an AppError, and only its message
                    // string is emitted.
                    _requestPaymentOrderObs.postValue(
                        RequestPaymentOrderState.Error(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    sealed class RequestPaymentOrderState {
        /**
         * paymentURL is null for cash and for any method not matched when the result was mapped.
         */
        class Success(val paymentMethod: TypePaymentMethod, val paymentURL: String? = null) :
            RequestPaymentOrderState()

        object Loading : RequestPaymentOrderState()
        class Error(val message: String) : RequestPaymentOrderState()
    }
}

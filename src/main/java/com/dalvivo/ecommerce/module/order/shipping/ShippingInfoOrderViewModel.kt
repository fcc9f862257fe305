/*
 * Loads an order's detail through GetOrderDetailUseCase and exposes the outcome as
 * GetOrderDetailState values on a LiveData. It also turns a list of ShippingHistory entries into
 * display rows for a shipping timeline. A caller observes getOrderDetailObs and calls getData with
 * an order id, then receives Loading followed by either Success with the Order or Error with a
 * message. getShippingHistoryWrapper is a pure mapping that reads no view model state.
 */
package com.dalvivo.ecommerce.module.order.shipping

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.ShippingHistory
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase

import javax.inject.Inject

class ShippingInfoOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Written only through postValue, so updates may come from whatever thread the subscription
     * callbacks run on.
     */
    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState> = _getOrderDetailObs


    fun getData(orderId: String) {
        // Loading is posted before the request starts, so observers see it ahead of the Success or
        // Error that follows.
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe(
                {
                    _getOrderDetailObs.postValue(GetOrderDetailState.Success(it))
                }, {
                    // Any failure is mapped by ErrorHandler to an AppError, and only its message
                    // text reaches observers.
                    _getOrderDetailObs.postValue(
                        GetOrderDetailState.Error(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()
                        )
                    )
                }
            ).addTo(this)
    }

    fun getShippingHistoryWrapper(histories: List<ShippingHistory>): List<ShippingHistoryWrapper> {
        return histories.mapIndexed { index, item ->
            val status = item.shippingStatus.orEmpty()
            // A missing or unparsable actionTime falls back to the current time, so every row
            // still gets a formatted timestamp.
            val time =
                item.actionTime?.let { DateTimeUtils.getDateFromTimeGMT(it)?.time }
                    ?: System.currentTimeMillis()
            val timeStr = DateTimeUtils.getDateTimeFormat(time, "dd-MM-yyyy HH:mm")
            // The first matching branch wins. With three entries the positions are TOP, NORMAL,
            // BOTTOM, and with a single entry index 0 is also lastIndex but is marked TOP.
            val position = when {
                index == 0 -> ShippingHistoryWrapper.ShippingHistoryPosition.TOP
                index == histories.lastIndex -> ShippingHistoryWrapper.ShippingHistoryPosition.BOTTOM
                else -> ShippingHistoryWrapper.ShippingHistoryPosition.NORMAL
            }
            ShippingHistoryWrapper(
                status,
                timeStr,
                position
            )
        }
    }

    /**
     * These are the states the order detail screen renders, and Loading carries no data.
     */
    sealed class GetOrderDetailState {
        class Success(val order: Order) : GetOrderDetailState()
        object Loading : GetOrderDetailState()
        class Error(val message: String) : GetOrderDetailState()
    }
}

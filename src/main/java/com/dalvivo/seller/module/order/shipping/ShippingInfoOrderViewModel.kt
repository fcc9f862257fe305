/*
 * Loads an order by id and exposes its loading progress through one LiveData of sealed states, and
 * turns an order's shipping history into display rows. getData posts Loading first, then Success
 * with the order or Error with a readable message. postValue is used because the result arrives
 * from the stream set up by applyBackgroundStream. getShippingHistoryWrapper is a pure mapping
 * that does not touch the LiveData.
 */
package com.dalvivo.seller.module.order.shipping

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
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.ShippingHistory
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase
import javax.inject.Inject

class ShippingInfoOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
) : BaseBiDuViewModel(savedStateHandle) {
    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState> get() = _getOrderDetailObs

    sealed class GetOrderDetailState {
        object Loading : GetOrderDetailState()
        class Success(val order: Order) : GetOrderDetailState()
        class Error(val message: String) : GetOrderDetailState()
    }

    /**
     * Each call starts a new subscription and registers it with this view model through addTo.
     * Repeated calls can each post results.
     */
    fun getData(orderId: String) {
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId).applyBackgroundStream().subscribe({
            _getOrderDetailObs.postValue(GetOrderDetailState.Success(it))
        }, {
            // Any failure is converted to an AppError using errorUtils, so the UI only gets a
            // message string.
            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
            _getOrderDetailObs.postValue(GetOrderDetailState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * Returns one wrapper per entry, in the same order. A null status becomes an empty string, and
     * an empty input gives an empty list.
     */
    fun getShippingHistoryWrapper(histories: List<ShippingHistory>): List<ShippingHistoryWrapper> {
        val list = java.util.ArrayList<ShippingHistoryWrapper>()

        histories.forEachIndexed { index, shippingHistory ->
            // Falls back to the current time when the action time is missing or unparsable
            val date = shippingHistory.actionTime?.let { DateTimeUtils.getDateFromTimeGMT(it) }?.time
                ?: System.currentTimeMillis()
            list.add(
                ShippingHistoryWrapper(
                    status = shippingHistory.shippingStatus ?: "",
                    time = DateTimeUtils.getDateTimeFormat(date, "dd-MM-yyyy HH:mm"),
                    position = when (index) {
                        0 -> ShippingHistoryWrapper.ShippingHistoryPosition.TOP
                        histories.lastIndex -> ShippingHistoryWrapper.ShippingHistoryPosition.BOTTOM
                        else -> ShippingHistoryWrapper.ShippingHistoryPosition.NORMAL
                    }
                )
            )
        }

        return list

    }
}

/*
 * Fetches an order's details by id and reports progress to observers as GetOrderDetailState values
 * through LiveData. A getOrderDetail call posts Loading, runs the use case through
 * applyBackgroundStream, and then posts either Success carrying the order or Error carrying a
 * message. The subscription is registered on this view model with addTo.
 */
package com.dalvivo.seller.module.address.pickup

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
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase

import javax.inject.Inject

class ShippingInfoViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set only in the success callback, so it holds the most recently loaded order; an error
     * leaves the earlier value in place.
     */
    private var order: Order? = null

    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState> = _getOrderDetailObs
    fun getOrderDetail(orderId: String) {
        // postValue hands values to the main thread, so if the result is posted before that
        // dispatch runs, observers may never see Loading.
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId).applyBackgroundStream().subscribe({ order ->
            this.order = order
            _getOrderDetailObs.postValue(GetOrderDetailState.Success(order))
        }, { e ->
            val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
            // Any failure goes through ErrorHandler with AppError as the target type, so observers
            // receive only the message text.
            _getOrderDetailObs.postValue(GetOrderDetailState.Error(error.provideErrorMessage()))
        }).addTo(this)
    }

    /**
     * Observers see Loading first, then Success or Error, depending on the result.
     */
    sealed class GetOrderDetailState{
        object Loading : GetOrderDetailState()
        class Error(val message:String) : GetOrderDetailState()
        class Success(val order:Order) : GetOrderDetailState()
    }
}

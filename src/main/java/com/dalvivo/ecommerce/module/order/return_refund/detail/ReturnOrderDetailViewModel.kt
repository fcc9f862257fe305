/*
 * Loads an order and picks out one of its items for a return-detail screen, and cancels the return
 * of an order item. Each action first posts Loading to its own LiveData and runs its use case
 * through applyBackgroundStream. It then posts Success or Error. Errors pass through
 * ErrorHandler.getError, and only the provideErrorMessage text reaches observers. Each
 * subscription is registered on this view model with addTo. The last loaded order and matched item
 * are kept in private fields.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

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
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.ReturnInformations
import com.dalvivo.ecommerce.usecase.order.CancelReturnOrderUseCase
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase

import javax.inject.Inject

class ReturnOrderDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val cancelReturnOrderUseCase: CancelReturnOrderUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Overwritten on each successful load and read only to build the Success state.
     */
    private var order: Order? = null
    private var orderItem: OrderItem? = null

    //region getOrderDetailObs
    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState> get() = _getOrderDetailObs

    fun getReturnInformationOrderItemDetail(orderId: String, orderItemId: String) {
        // postValue works from any thread, but values posted in quick succession can coalesce, so
        // an observer may see only the final state and miss Loading.
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe({
                order = it
                orderItem = null
                // orderItem is reset before this loop. If nothing matches, it stays
                // null. If several items match, the last one wins.
                it?.orderItems?.forEach { orderItemRes ->
                    if (orderItemRes.id == orderItemId) {
                        orderItem = orderItemRes
                    }
                }
                // Success is posted even when the order is null or no item id matched. Observers
                // must therefore accept a null order, orderItem or refundInformations.
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Success(
                        order = order,
                        orderItem = orderItem,
                        returnInformationOrderItem = order?.refundInformations
                    )
                )
            }, { error ->
                val outEx = ErrorHandler.getError(
                    error,
                    AppError::class.java, errorUtils
                )
                // Every failure, whatever its type, ends here as Error carrying only a message
                // string.
                _getOrderDetailObs.postValue(GetOrderDetailState.Error(outEx.provideErrorMessage()))
            })
            .addTo(this)
    }
    //endregion getOrderDetailObs

    //region cancelReturnOrderObs
    private val _cancelReturnOrderObs = MutableLiveData<CancelReturnOrderState>()
    val cancelReturnOrderObs: LiveData<CancelReturnOrderState> get() = _cancelReturnOrderObs

    fun onCancelReturnOrder(orderId: String, orderItemId: String) {
        _cancelReturnOrderObs.postValue(CancelReturnOrderState.Loading)
        // The use case gets both ids, and Success carries no data back from it.
        cancelReturnOrderUseCase.execute(orderId, orderItemId)
            .applyBackgroundStream()
            .subscribe({
                _cancelReturnOrderObs.postValue(CancelReturnOrderState.Success)
            }, {
                val outEx = ErrorHandler.getError(
                    it,
                    AppError::class.java, errorUtils
                )
                _cancelReturnOrderObs.postValue(CancelReturnOrderState.Error(outEx.provideErrorMessage()))
            })
            .addTo(this)
    }
    //endregion cancelReturnOrderObs

    //region Sealed class
    sealed class GetOrderDetailState {
        object Loading : GetOrderDetailState()

        /**
         * Any of the three fields may be null; see how the load step fills them.
         */
        class Success(
            val order: Order?,
            val orderItem: OrderItem?,
            val returnInformationOrderItem: ReturnInformations?
        ) : GetOrderDetailState()

        class Error(val message: String) : GetOrderDetailState()
    }

    sealed class CancelReturnOrderState {
        object Loading : CancelReturnOrderState()

        object Success : CancelReturnOrderState()

        /**
         * Holds only the message text, not the underlying error.
         */
        class Error(val message: String) : CancelReturnOrderState()
    }
    //endregion Sealed class
}

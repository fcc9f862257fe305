/*
 * Backs a seller's return-order detail screen: it loads an order and picks one of its items by id.
 * It lets the seller confirm a return request, confirm receipt of returned goods, or open a chat
 * with the buyer. Each action has its own LiveData, which gets Loading first and then Success or
 * Error. The loaded order and item are kept in fields, so getOrderDetail must run before
 * onReloadOrderDetail, which reuses the stored order id and item. Both confirm actions reload the
 * order on success, and every subscription is tied to this view model through addTo.
 */
package com.dalvivo.seller.module.order.return_refund.detail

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
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.ReturnInformations
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.seller.pojo.repository.paramaters.RejectReasonParam
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.seller.usecase.order.ConfirmReceivedReturnOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmRequestReturnOrderUseCase
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase

import javax.inject.Inject

/**
 * savedStateHandle is only handed to the base class; each use case returns a stream that is
 * subscribed in the matching method below.
 */
class SellerReturnOrderDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val confirmRequestReturnOrderUseCase: ConfirmRequestReturnOrderUseCase,
    private val confirmReceivedReturnOrderUseCase: ConfirmReceivedReturnOrderUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Null until the first successful load, then replaced on every successful load or reload;
     * failures leave it as it was.
     */
    private var order: Order? = null
    /**
     * Set only by getOrderDetail, so after a reload the Success state still carries the item
     * object found by the first load, not the copy inside the refetched order.
     */
    private var orderItem: OrderItem? = null

    /**
     * Get order detail
     */
    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState> = _getOrderDetailObs
    fun getOrderDetail(orderId: String, orderItemId: String) {
        // postValue rather than setValue, so the state can be posted from any thread; Loading goes
        // out before the request starts.
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe({ order ->
                this.order = order
                // Linear scan over the items. If several items share the id, the last match wins.
                // If none matches, orderItem keeps its earlier value, which is null on a first
                // load.
                this.order?.orderItems?.forEach { item ->
                    if (item.id == orderItemId) {
                        this.orderItem = item
                    }
                }
                // Refund information is taken from the whole order, not from the chosen item.
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Success(
                        order = this.order,
                        orderItem = this.orderItem,
                        returnInformationOrderItem = this.order?.refundInformations
                    )
                )
            }, {
                // The throwable is mapped through ErrorHandler to an AppError, and its message is
                // posted; no stored state is changed.
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Error(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Get order detail after action change status
     */
    fun onReloadOrderDetail() {
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        // Reuses the id of the last loaded order and falls back to an empty id if none was loaded,
        // so getOrderDetail must have succeeded first.
        getOrderDetailUseCase.execute(this.order?.id ?: "")
            .applyBackgroundStream()
            .subscribe({ order ->
                this.order = order
                // Same Success shape as the first load, but orderItem is not searched again.
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Success(
                        order = this.order,
                        orderItem = this.orderItem,
                        returnInformationOrderItem = this.order?.refundInformations
                    )
                )
            }, {
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Error(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Confirm request return order
     */
    private val _confirmRequestReturnOrderObs =
        MutableLiveData<ConfirmRequestReturnOrderState>()
    val confirmRequestReturnOrderObs: LiveData<ConfirmRequestReturnOrderState> =
        _confirmRequestReturnOrderObs
    /**
     * Both ids come from the caller, not from the stored order.
     */
    fun confirmRequestReturnOrder(orderId: String, orderItemId: String) {
        _confirmRequestReturnOrderObs.postValue(ConfirmRequestReturnOrderState.Loading)
        // Sends true together with the item id inside RejectReasonParam.
        confirmRequestReturnOrderUseCase.execute(
            orderId,
            RejectReasonParam(true, orderItemId)
        )
            .subscribe({
                // Success is posted before the reload starts, so the detail LiveData then moves to
                // Loading and then to a fresh Success or Error.
                _confirmRequestReturnOrderObs.postValue(ConfirmRequestReturnOrderState.Success)
                // Refetches the order so the screen reflects the status change made by this
                // action.
                onReloadOrderDetail()
            }, {
                _confirmRequestReturnOrderObs.postValue(
                    ConfirmRequestReturnOrderState.Error(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Confirm received return order
     */
    private val _confirmReceivedReturnOrderObs =
        MutableLiveData<ConfirmReceivedReturnOrderState>()
    val confirmReceivedReturnOrderObs: LiveData<ConfirmReceivedReturnOrderState> =
        _confirmReceivedReturnOrderObs
    /**
     * Same flow as confirmRequestReturnOrder, but the item id is passed directly instead of
     * wrapped in a parameter object.
     */
    fun confirmReceivedReturnOrder(orderId: String, orderItemId: String) {
        _confirmReceivedReturnOrderObs.postValue(ConfirmReceivedReturnOrderState.Loading)
        confirmReceivedReturnOrderUseCase.execute(orderId, orderItemId)
            .subscribe({
                // As with the request confirmation, Success is posted first and the order is then
                // reloaded.
                _confirmReceivedReturnOrderObs.postValue(ConfirmReceivedReturnOrderState.Success)
                onReloadOrderDetail()
            }, {
                _confirmReceivedReturnOrderObs.postValue(
                    ConfirmReceivedReturnOrderState.Error(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Create room chat
     */
    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs
    fun createRoomChat(orderModel: OrderModel) {
        // The buyer id comes from the passed model, not from the loaded order.
        val buyerUserId = orderModel.userBuyerId
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)
        // For a seller named seller1 and buyer id 42, this gives "[seller1]&[42]_by_android". If
        // userInfo is null, the Kotlin string template inserts the text "null" in place of the
        // name.
        val roomName = "[${userPref.userInfo?.userName}]&[$buyerUserId]_by_android"
        // A one-to-one room holding the seller and the buyer; a missing seller id becomes an empty
        // string in the list.
        createRoomChatUseCase.execute(
            CreateChatRoomParameters(
                name = roomName,
                userIds = listOf(userPref.userInfo?.id ?: "", buyerUserId),
                type = "CHAT",
                isGroup = false
            )
        )
            .applyBackgroundStream()
            .subscribe({
                // The orderModel is handed back with the room, so the observer has the order
                // context when it opens the chat.
                _createRoomChatObs.postValue(
                    CreateRoomChatState.Success(
                        chatRoom = it,
                        orderModel = orderModel
                    )
                )
            }, {
                _createRoomChatObs.postValue(
                    CreateRoomChatState.Error(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * The Success fields are nullable because the order, the matching item or its refund
     * information may be absent.
     */
    sealed class GetOrderDetailState {
        object Loading : GetOrderDetailState()
        class Success(
            val order: Order?,
            val orderItem: OrderItem?,
            val returnInformationOrderItem: ReturnInformations?,
        ) : GetOrderDetailState()

        class Error(val message: String) : GetOrderDetailState()
    }

    /**
     * Success carries no data; the updated order arrives through getOrderDetailObs after the
     * reload.
     */
    sealed class ConfirmRequestReturnOrderState {
        object Loading : ConfirmRequestReturnOrderState()
        object Success : ConfirmRequestReturnOrderState()
        class Error(val message: String) : ConfirmRequestReturnOrderState()
    }

    sealed class ConfirmReceivedReturnOrderState {
        object Loading : ConfirmReceivedReturnOrderState()
        object Success : ConfirmReceivedReturnOrderState()
        class Error(val message: String) : ConfirmReceivedReturnOrderState()
    }

    /**
     * Unlike the detail states, Success here holds a non-null room and model.
     */
    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Success(
            val chatRoom: ChatRoom,
            val orderModel: OrderModel
        ) : CreateRoomChatState()

        class Error(val message: String) : CreateRoomChatState()
    }
}

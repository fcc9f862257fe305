/*
 * Runs a seller's paged order search and handles three one-off actions: cancelling an order,
 * confirming shipment and opening a chat with a shop. Each call first posts Loading, then Success
 * or an error state, to its own LiveData. Search results go to a plain MutableLiveData; the three
 * actions post to SingleLiveEvent streams. Every subscription is registered with the view model
 * through addTo. The keyword, request counter, page and loading flag are used only by
 * onSearchOrder and its callbacks.
 */
package com.dalvivo.seller.module.order.search

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.seller.usecase.order.CancelOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.seller.usecase.order.SellerSearchOrderUseCase
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject

class SellerSearchOrderViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val searchOrderUseCase: SellerSearchOrderUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val paymentManager: PaymentManager
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set to true when a search starts. It is cleared only by the callbacks of the latest request,
     * because callbacks from superseded requests return early.
     */
    private var isLoading = false
    private var searchKeyword: String? = null
    /**
     * Each started search takes the next number, and its callbacks compare that number with this
     * counter. Example: "a" gets 1, then "b" gets 2; when the result for "a" arrives, 1 != 2, so
     * it is ignored.
     */
    private var searchRequest = 0
    private val _onSearchOrderObs = MutableLiveData<SearchOrderState>()

    private val _cancelOrderObs = SingleLiveEvent<CancelOrderState>()
    private val _confirmShippedOderObs = SingleLiveEvent<ConFirmShippedOrderState>()
    private val _createRoomChatObs = SingleLiveEvent<CreateRoomChatState>()
    val onSearchOrderObs: LiveData<SearchOrderState>
        get() = _onSearchOrderObs

    val cancelOrderObs: LiveData<CancelOrderState>
        get() = _cancelOrderObs

    val confirmShippedOderObs: LiveData<ConFirmShippedOrderState>
        get() = _confirmShippedOderObs

    val createRoomChatObs: LiveData<CreateRoomChatState>
        get() = _createRoomChatObs

    /**
     * The next page to request. It starts at 1 and is shared across keywords, so a new keyword
     * without forceUpdate continues from the current page. Example: after two non-empty pages it
     * is 3, and the next keyword asks for page 3.
     */
    private var page: Int = 1

    fun onSearchOrder(keyword: String, forceUpdate: Boolean = false) {
        // Calls for the same keyword made while a search is in flight are dropped. A new keyword
        // starts its own request, and results of the older request are ignored.
        if (isLoading && keyword == searchKeyword) return
        searchKeyword = keyword
        val request = ++searchRequest
        _onSearchOrderObs.postValue(SearchOrderState.Loading)
        isLoading = true
        if (forceUpdate) {
            // Only a forced update restarts paging. Success carries the same flag back to
            // observers.
            page = 1
        }
        searchOrderUseCase.execute(page, keyword)
                .applyBackgroundStream()
                .subscribe({
                    if (request != searchRequest) return@subscribe
                    // A null or empty result leaves page unchanged, so the next call requests the
                    // same page again.
                    if (!it.isNullOrEmpty()) {
                        page++
                    }
                    _onSearchOrderObs.postValue(SearchOrderState.Success(it, forceUpdate))
                    isLoading = false
                }, {
                    if (request != searchRequest) return@subscribe
                    // The throwable is mapped to an AppError, and only its message reaches
                    // observers.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _onSearchOrderObs.postValue(SearchOrderState.Error(error.provideErrorMessage()))
                    isLoading = false
                }).addTo(this)
    }


    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)

        // No applyBackgroundStream is applied here, unlike the search and chat calls, so this
        // stream keeps whatever scheduling the use case gives it.
        cancelOrderUseCase.execute(orderId,reason)
                .subscribe({
                    _cancelOrderObs.postValue(CancelOrderState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _cancelOrderObs.postValue(CancelOrderState.Failed(error.provideErrorMessage()))
                }).addTo(this)

    }

    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Loading)

        confirmShippedOrderUseCase.execute(orderId)
                .subscribe({
                    _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Failed(error.provideErrorMessage()))
                }).addTo(this)
    }


    fun requestChatShop(orderModel: OrderModel) {
        val shopId = orderModel.shopId
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)

        // With user "ann" and shop "s1", the name is "[ann]&[s1]_in_order_manager_by_android". If
        // there is no user info, the template writes "null" into the name and the user id falls
        // back to "".
        val createRoom = CreateChatRoomParameters(
                name = "[${userPref.getUserInfo()?.userName}]&[${shopId}]_in_order_manager_by_android",
                userIds = listOf(userPref.getUserInfo()?.id ?: "", shopId),
                type = "CHAT",
                isGroup = false
        )

        createRoomChatUseCase.execute(createRoom)
                .applyBackgroundStream()
                .subscribe({
                    // The order passed in is returned with the room, so the observer receives both
                    // together.
                    _createRoomChatObs.postValue(CreateRoomChatState.Success(it, orderModel))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createRoomChatObs.postValue(CreateRoomChatState.Failed(error.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Observers of each stream see Loading, then one terminal state per call. Success for the
     * cancel and confirm actions holds the Boolean the use case emits.
     */
    sealed class SearchOrderState {
        class Success(val orders: List<Order>, val forceUpdate: Boolean = false) : SearchOrderState()
        object Loading : SearchOrderState()
        class Error(val message: String) : SearchOrderState()
    }

    sealed class CancelOrderState {
        class Success(val success: Boolean) : CancelOrderState()
        object Loading : CancelOrderState()
        class Failed(val message: String) : CancelOrderState()
    }

    sealed class ConFirmShippedOrderState {
        class Success(val success: Boolean) : ConFirmShippedOrderState()
        object Loading : ConFirmShippedOrderState()
        class Failed(val message: String) : ConFirmShippedOrderState()
    }

    sealed class CreateRoomChatState {
        class Success(val chatRoom: ChatRoom, val orderModel: OrderModel) : CreateRoomChatState()
        object Loading : CreateRoomChatState()
        class Failed(val message: String) : CreateRoomChatState()
    }

}

/*
 * Backs an order search screen: it fetches search results page by page for a keyword, cancels
 * orders, confirms shipped orders and opens a chat room with an order's shop. Each outcome is
 * posted as a sealed state object through LiveData. Search results go into a plain
 * MutableLiveData, while the other three actions use SingleLiveEvent holders. Searches share
 * isLoading, searchKeyword, searchRequest and page across calls. Every subscription is registered
 * with the view model through addTo.
 */
package com.dalvivo.ecommerce.module.order.search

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
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.ecommerce.usecase.order.SearchOrderUseCase
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject

class SearchOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val searchOrderUseCase: SearchOrderUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val paymentManager: PaymentManager,
    private val createPaymentURLUseCase: CreatePaymentURLUseCase
) : BasePaymentViewModel(savedStateHandle, userPref, errorUtils, paymentManager, createPaymentURLUseCase) {

    /**
     * True from the start of a search until the latest request returns a result or an error;
     * together with searchKeyword it drops repeat calls for the same keyword.
     */
    private var isLoading = false
    private var searchKeyword: String? = null
    /**
     * Incremented for each search that starts, and each subscription keeps its own value. For
     * example, "a" gets 1 and "b" gets 2, so when the result for "a" arrives, 1 != 2 and it is
     * discarded.
     */
    private var searchRequest = 0

    sealed class SearchOrderState {
        object Loading : SearchOrderState()
        class Error(val message: String) : SearchOrderState()
        class Success(val orders: List<Order>, val forceUpdate: Boolean = false) : SearchOrderState()
    }

    sealed class CancelOrderState {
        object Loading : CancelOrderState()
        class Success(val order: Order) : CancelOrderState()
        class Failed(val message: String) : CancelOrderState()
    }

    sealed class ConFirmShippedOrderState {
        object Loading : ConFirmShippedOrderState()
        class Success(val order: Order) : ConFirmShippedOrderState()
        class Failed(val message: String) : ConFirmShippedOrderState()
    }

    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom, val orderModel: OrderModel) : CreateRoomChatState()
        class Failed(val message: String) : CreateRoomChatState()
    }

    private val _onSearchOrderObs = MutableLiveData<SearchOrderState>()
    val onSearchOrderObs: LiveData<SearchOrderState> = _onSearchOrderObs

    private val _cancelOrderObs = SingleLiveEvent<CancelOrderState>()
    val cancelOrderObs: LiveData<CancelOrderState> = _cancelOrderObs

    private val _confirmShippedOderObs = SingleLiveEvent<ConFirmShippedOrderState>()
    val confirmShippedOderObs: LiveData<ConFirmShippedOrderState> = _confirmShippedOderObs

    private val _createRoomChatObs = SingleLiveEvent<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    /**
     * Next page to request, starting at 1. It only moves forward on a non-empty result and is
     * reset only by forceUpdate, so a new keyword without forceUpdate keeps the current page.
     */
    private var page = 1

    /**
     * A call for the keyword of the search in flight is dropped, not queued, even when forceUpdate
     * is set. A new keyword starts its own request, and results of the older request are ignored.
     */
    fun onSearchOrder(keyword: String, forceUpdate: Boolean = false) {
        if (isLoading && keyword == searchKeyword) {
            return
        }
        searchKeyword = keyword
        // Captured before subscribing so the callbacks can tell whether a newer search has
        // replaced this one.
        val request = ++searchRequest
        _onSearchOrderObs.postValue(SearchOrderState.Loading)
        isLoading = true

        // Resetting here, before execute, makes a forced call always fetch page 1.
        if (forceUpdate) {
            page = 1
        }

        searchOrderUseCase.execute(page, keyword)
            .applyBackgroundStream()
            .subscribe({
                // A stale result leaves isLoading unchanged because the newer request still owns
                // it.
                if (request != searchRequest) return@subscribe
                // Move on to the next page only when this one returned results
                if (it.isNotEmpty()) {
                    // For example, page 1 returns 10 orders, so the next call asks for page 2; an
                    // empty page leaves page as it is, and the next call requests the same page
                    // again.
                    ++page
                }
                // Carries the caller's forceUpdate flag along with the fetched orders.
                _onSearchOrderObs.postValue(SearchOrderState.Success(it, forceUpdate))
                isLoading = false
            }, {
                if (request != searchRequest) return@subscribe
                // The throwable is mapped to an AppError, whose message becomes the Error state;
                // isLoading is then cleared so the same keyword can be retried.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _onSearchOrderObs.postValue(SearchOrderState.Error(error.provideErrorMessage()))
                isLoading = false
            })
            .addTo(this)
    }

    /**
     * Posts Loading, then Success with the order returned by the use case, or Failed with the
     * mapped error message. Unlike the search, no applyBackgroundStream is applied here; postValue
     * accepts calls from any thread.
     */
    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)
        cancelOrderUseCase.execute(orderId, reason)
            .subscribe({
                _cancelOrderObs.postValue(CancelOrderState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _cancelOrderObs.postValue(CancelOrderState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Same Loading, Success and Failed sequence as cancelOrder, built from the order returned by
     * the confirm use case.
     */
    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Loading)
        confirmShippedOrderUseCase.execute(orderId)
            .subscribe({
                _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun requestChatShop(orderModel: OrderModel) {
        val shop = orderModel.userShopId
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)
        // For example, user name "an" and shop "s1" give the name
        // "[an]&[s1]_in_order_manager_by_android". With no user info, the template writes
        // "[null]", and the user id falls back to an empty string in userIds.
        val parameters = CreateChatRoomParameters(
            name = "[${userPref.getUserInfo()?.userName}]&[${shop}]_in_order_manager_by_android",
            userIds = listOf(userPref.getUserInfo()?.id ?: "", orderModel.userShopId),
            type = "CHAT",
            isGroup = false
        )

        createRoomChatUseCase.execute(parameters)
            .applyBackgroundStream()
            .subscribe({
                // The OrderModel passed in is returned with the room, so the observer receives
                // both together.
                _createRoomChatObs.postValue(CreateRoomChatState.Success(it, orderModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _createRoomChatObs.postValue(CreateRoomChatState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }
}

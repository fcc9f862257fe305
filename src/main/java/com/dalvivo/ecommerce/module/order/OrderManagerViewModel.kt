/*
 * Backs the order manager: the cancel, confirm, chat and unread-count calls post Loading, then
 * Success or Failed, to their own LiveData, with failures turned into a message through
 * ErrorHandler and ErrorUtils. Every value goes out with postValue, so it may come from any
 * thread, and each subscription is tied to the view model with addTo(this), ending when it is
 * cleared. onTabSelected records the visible tab, onReLoadData sends it to the pages, and
 * onReloadedData refreshes the per-tab and unread counts. registerOrderChanged makes order updates
 * from elsewhere in the app run that same refresh.
 */
package com.dalvivo.ecommerce.module.order

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.order.manager.OrderManagerPagerAdapter
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.ecommerce.usecase.order.GetPaginateByFilterUseCase
import com.dalvivo.ecommerce.usecase.order.GetUnreadCountOrderUseCase
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.PaymentManager
import timber.log.Timber
import javax.inject.Inject

/**
 * Shared by the order manager screen and each of its tab pages (activityViewModels), so one tab
 * can ask the others to reload and the screen opens what a tab picked.
 */
class OrderManagerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val paymentManager: PaymentManager,
    private val createPaymentURLUseCase: CreatePaymentURLUseCase,
    private val getUnreadCountOrderUseCase: GetUnreadCountOrderUseCase,
    private val getPaginateByFilterUseCase: GetPaginateByFilterUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BasePaymentViewModel(savedStateHandle, userPref, errorUtils, paymentManager, createPaymentURLUseCase) {

    /**
     * Starts at the pending tab; only onTabSelected changes it and only onReLoadData reads it, to
     * choose which page reloads.
     */
    private var currentTab: OrderManagerPagerAdapter.TabType = OrderManagerPagerAdapter.TabType.TYPE_PENDING

    /**
     * A single event, so an order's detail opens once per request and not again when the screen's
     * observer comes back.
     */
    private val _onShowOrderDetailObs = SingleLiveEvent<String>()
    val onShowOrderDetailObs: LiveData<String> = _onShowOrderDetailObs

    private val _onShowReturnOrderDetailObs = SingleLiveEvent<String>()
    val onShowReturnOrderDetailObs: LiveData<String> = _onShowReturnOrderDetailObs

    /**
     * Plain MutableLiveData, not a single event: every tab page observes it and compares the
     * posted tab with its own.
     */
    private val _onReLoadDataObs = MutableLiveData<OrderManagerPagerAdapter.TabType>()
    val onReLoadDataObs: LiveData<OrderManagerPagerAdapter.TabType> = _onReLoadDataObs

    private val _cancelOrderObs = SingleLiveEvent<CancelOrderState>()
    val cancelOrderObs: LiveData<CancelOrderState> = _cancelOrderObs

    private val _confirmShippedOderObs = SingleLiveEvent<ConFirmShippedOrderState>()
    val confirmShippedOderObs: LiveData<ConFirmShippedOrderState> = _confirmShippedOderObs

    private val _createRoomChatObs = SingleLiveEvent<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    /**
     * Plain LiveData, so a screen that starts observing later still gets the last state, Loading
     * included while a request runs.
     */
    private val _getUnreadCountOrderObs = MutableLiveData<GetUnreadCountOrderState>()
    val getUnreadCountOrderObs: LiveData<GetUnreadCountOrderState> = _getUnreadCountOrderObs

    /**
     * Holds the latest tab-to-count map; a failed request leaves the previous map in place, since
     * that error is only logged.
     */
    private val _getOrderCountByTabObs = MutableLiveData<Map<OrderManagerPagerAdapter.TabType, Int>>()
    val getOrderCountByTabObs: LiveData<Map<OrderManagerPagerAdapter.TabType, Int>> = _getOrderCountByTabObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    fun showOrderDetail(orderId: String) {
        _onShowOrderDetailObs.postValue(orderId)
    }

    fun onTabSelected(tabType: OrderManagerPagerAdapter.TabType) {
        currentTab = tabType
    }

    /**
     * Asks the page of the selected tab to reload; the other pages reload when they resume.
     */
    fun onReLoadData() {
        // The posted tab also reaches a page that begins observing later, and of several quick
        // posts only the last is delivered.
        _onReLoadDataObs.postValue(currentTab)
        // Counts are refreshed right away too, so they change even before the selected page has
        // finished reloading.
        onReloadedData()
    }

    /**
     * Called once a page has reloaded its list, so the per-tab counts follow the new data.
     */
    fun onReloadedData() {
        getOrderCountByTab()
        getUnreadCountOrder()
    }

    fun getOrderCountByTab() {
        getPaginateByFilterUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getOrderCountByTabObs.postValue(it)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.e(appError.provideErrorMessage())
            })
            .addTo(this)
    }

    fun getUnreadCountOrder() {
        // Loading goes out before the request starts, so observers can show progress until Success
        // or Failed replaces it.
        _getUnreadCountOrderObs.postValue(GetUnreadCountOrderState.Loading)
        getUnreadCountOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getUnreadCountOrderObs.postValue(GetUnreadCountOrderState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getUnreadCountOrderObs.postValue(GetUnreadCountOrderState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Count for the cart badge; unlike the per-tab counts, a failure here still posts a value.
     */
    fun getBadgeNumberCart() {
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.e(appError.provideErrorMessage())
                // On failure the badge falls back to 0 instead of keeping the earlier count.
                _getCartNumberObs.postValue(0)
            })
            .addTo(this)
    }

    /**
     * Order changes pushed from elsewhere in the app (for example a notification) refresh the
     * counts; the pending page registers its own reload.
     */
    fun registerOrderChanged() {
        // Only OnUpdateOrder states pass the filter; each call adds another subscription, and all
        // of them stay active until the view model is cleared.
        appManagerStateChangeObs.orderManagerStateObs
            .filter { it is AppManagerStateChangeObs.OrderManagerState.OnUpdateOrder }
            .applyBackgroundStream()
            .subscribeOnNext {
                onReloadedData()
            }
            .addTo(this)
    }

    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)
        cancelOrderUseCase.execute(orderId, reason)
            .applyBackgroundStream()
            .subscribe({
                _cancelOrderObs.postValue(CancelOrderState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                // The message is the server's own when its error body has one, else the app's
                // text, e.g. the network error text when there is no connection.
                _cancelOrderObs.postValue(CancelOrderState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Loading)
        confirmShippedOrderUseCase.execute(orderId)
            .applyBackgroundStream()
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
        // The room name joins the user name and shop id, e.g. user an and shop s1 give
        // [an]&[s1]_in_order_manager_by_android; missing user info or name shows as null in the
        // brackets, and a missing user id is sent as an empty string beside the shop id.
        val parameters = CreateChatRoomParameters(
            name = "[${userPref.getUserInfo()?.userName}]&[${shop}]_in_order_manager_by_android",
            userIds = listOf(userPref.getUserInfo()?.id ?: "", orderModel.userShopId),
            type = "CHAT",
            isGroup = false
        )

        createRoomChatUseCase.execute(parameters)
            .applyBackgroundStream()
            .subscribe({
                // The order goes back with the room, so the screen can open the chat for the order
                // that asked for it.
                _createRoomChatObs.postValue(CreateRoomChatState.Success(it, orderModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _createRoomChatObs.postValue(CreateRoomChatState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Each request is in one of three states: Loading while it runs, Success with the updated
     * order, or Failed with a ready-to-show message.
     */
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

    sealed class GetUnreadCountOrderState {
        object Loading : GetUnreadCountOrderState()
        class Success(val unreadCountOrders: List<UnreadCountOrder>) : GetUnreadCountOrderState()
        class Failed(val message: String) : GetUnreadCountOrderState()
    }
}

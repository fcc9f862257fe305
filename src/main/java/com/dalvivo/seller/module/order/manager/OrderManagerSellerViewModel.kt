package com.dalvivo.seller.module.order.manager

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
import com.dalvivo.seller.pojo.model.UnreadCountOrderSeller
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.seller.usecase.GetOrderSellerUnreadCount
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.seller.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.seller.usecase.order.CancelOrderUseCase
import com.dalvivo.seller.usecase.order.ChangeNoteOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmCancelOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.seller.usecase.order.GetOrderCountsByFilterUseCase
import timber.log.Timber
import javax.inject.Inject

class OrderManagerSellerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val changeNoteOrderUseCase: ChangeNoteOrderUseCase,
    private val confirmCancelOrderUseCase: ConfirmCancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val getOrderCountsByFilterUseCase: GetOrderCountsByFilterUseCase,
    private val getOrderSellerUnreadCountUseCase: GetOrderSellerUnreadCount,
) : BaseBiDuViewModel(savedStateHandle) {

    private var currentTab: OrderManagerPagerAdapter.TabType = OrderManagerPagerAdapter.TabType.TYPE_PENDING

    private val _getOrderSellerUnreadCountObs = MutableLiveData<GetOrderSellerUnreadCountState>()
    val getOrderSellerUnreadCountObs: LiveData<GetOrderSellerUnreadCountState> = _getOrderSellerUnreadCountObs

    private val _onShowOrderDetailObs = MutableLiveData<String>()
    val onShowOrderDetailObs: LiveData<String> = _onShowOrderDetailObs

    private val _onShowReturnOrderDetailObs = MutableLiveData<String>()
    val onShowReturnOrderDetailObs: LiveData<String> = _onShowReturnOrderDetailObs

    private val _onPrepareOrderObs = MutableLiveData<String>()
    val onPrepareOrderObs: LiveData<String> = _onPrepareOrderObs

    private val _ratingBuyerObs = MutableLiveData<Order>()
    val ratingBuyerObs: LiveData<Order> = _ratingBuyerObs

    private val _onReLoadDataObs = MutableLiveData<OrderManagerPagerAdapter.TabType>()
    val onReLoadDataObs: LiveData<OrderManagerPagerAdapter.TabType> = _onReLoadDataObs

    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    private val _cancelOrderObs = MutableLiveData<CancelOrderState>()
    val cancelOrderObs: LiveData<CancelOrderState> = _cancelOrderObs

    private val _confirmCancelOrderObs = MutableLiveData<ConfirmCancelOrderState>()
    val confirmCancelOrderObs: LiveData<ConfirmCancelOrderState> = _confirmCancelOrderObs

    private val _confirmShippedOrderObs = MutableLiveData<ConfirmShippedOrderState>()
    val confirmShippedOrderObs: LiveData<ConfirmShippedOrderState> = _confirmShippedOrderObs

    private val _getBadgeNumberChatObs = MutableLiveData<Int>()
    val getBadgeNumberChatObs: LiveData<Int> = _getBadgeNumberChatObs

    fun getOrderCountByFilter(
        onResult: ((Map<OrderManagerPagerAdapter.TabType, Int>) -> Unit)
    ) {
        getOrderCountsByFilterUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ counts ->
                onResult(counts)
            },{
                Timber.e(it)
            }).addTo(this)
    }

    fun showOrderDetail(orderId: String) {
        _onShowOrderDetailObs.postValue(orderId)
    }

    fun showReturnOrderDetail(orderId: String) {
        _onShowReturnOrderDetailObs.postValue(orderId)
    }

    fun prepareOrder(orderId: String) {
        _onPrepareOrderObs.postValue(orderId)
    }

    fun ratingBuyer(order: Order) {
        _ratingBuyerObs.postValue(order)
    }

    fun onReLoadData() {
        _onReLoadDataObs.postValue(currentTab)
    }

    fun onTabSelected(tabType: OrderManagerPagerAdapter.TabType) {
        currentTab = tabType
    }

    fun getOrderSellerUnreadCount() {
        _getOrderSellerUnreadCountObs.postValue(GetOrderSellerUnreadCountState.Loading)
        getOrderSellerUnreadCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ orderSellerUnreadCounts ->
                val listUnreadCountOrderSeller = mutableListOf<UnreadCountOrderSeller>()
                for ((index, orderSellerUnreadCount) in orderSellerUnreadCounts.withIndex()) {
                    listUnreadCountOrderSeller.add(
                        index,
                        UnreadCountOrderSeller(
                            index,
                            orderSellerUnreadCount.status,
                            orderSellerUnreadCount.count
                        )
                    )
                }
                _getOrderSellerUnreadCountObs.postValue(GetOrderSellerUnreadCountState.Success(listUnreadCountOrderSeller))
            }, { t ->
                val error = ErrorHandler.getError(
                    t,
                    AppError::class.java,
                    errorUtils
                )
                _getOrderSellerUnreadCountObs.postValue(
                    GetOrderSellerUnreadCountState.Error(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    sealed class GetOrderSellerUnreadCountState {
        object Loading : GetOrderSellerUnreadCountState()
        class Success(val unreadCounts: List<UnreadCountOrderSeller>) : GetOrderSellerUnreadCountState()
        class Error(val message: String) : GetOrderSellerUnreadCountState()
    }

    fun createRoomChat(orderModel: OrderModel) {
        val userBuyerId = orderModel.userBuyerId
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)
        val roomName =
            "[${userPref.getUserInfo()?.userName}]&[${userBuyerId}]" + "_by_" + "android"
        val params =CreateChatRoomParameters(
            roomName,
            listOf(userPref.getUserInfo()?.id ?: "", userBuyerId),
            "CHAT",
            false
        )
        createRoomChatUseCase.execute(params)
            .applyBackgroundStream()
            .subscribe({
                _createRoomChatObs.postValue(CreateRoomChatState.Success(it, orderModel))
            }, { t ->
                val error = ErrorHandler.getError(
                    t,
                    AppError::class.java,
                    errorUtils
                )
                _createRoomChatObs.postValue(CreateRoomChatState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)
        cancelOrderUseCase.execute(orderId, reason)
            .applyBackgroundStream()
            .subscribe({
                _cancelOrderObs.postValue(CancelOrderState.Success)
            }, { t ->
                val error = ErrorHandler.getError(
                    t,
                    AppError::class.java,
                    errorUtils
                )
                _cancelOrderObs.postValue(CancelOrderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun confirmCancelOrder(orderId: String, approved: Boolean) {
        _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Loading)
        confirmCancelOrderUseCase.execute(orderId, approved)
            .applyBackgroundStream()
            .subscribe({
                _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Success)
            }, { t ->
                val error = ErrorHandler.getError(
                    t,
                    AppError::class.java,
                    errorUtils
                )
                _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Loading)
        confirmShippedOrderUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe({
                _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Success)
            }, { t ->
                val error = ErrorHandler.getError(
                    t,
                    AppError::class.java,
                    errorUtils
                )
                _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getBadgeNumberChatObs.postValue(it)
            }, { t ->
                Timber.e(
                    ErrorHandler.getError(
                        t,
                        AppError::class.java,
                        errorUtils
                    ).provideErrorMessage()
                )
                _getBadgeNumberChatObs.postValue(0)
            }).addTo(this)

    }

    sealed class ConfirmShippedOrderState {
        object Loading : ConfirmShippedOrderState()
        class Error(val message: String) :
            ConfirmShippedOrderState()

        object Success : ConfirmShippedOrderState()
    }

    sealed class ConfirmCancelOrderState {
        object Loading : ConfirmCancelOrderState()
        class Error(val message: String) :
            ConfirmCancelOrderState()

        object Success : ConfirmCancelOrderState()
    }

    sealed class CancelOrderState {
        object Loading : CancelOrderState()
        class Error(val message: String) : CancelOrderState()
        object Success : CancelOrderState()
    }

    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Error(val message: String) : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom, val orderModel: OrderModel) : CreateRoomChatState()
    }
}

/*
 * Backs an order detail screen. It loads one order, marks that order as read, and runs seller
 * actions on it: opening a chat with the buyer, cancelling, answering a cancel request, confirming
 * shipment and editing the seller note. Each action posts Loading to its own LiveData, runs its
 * use case, then posts Success or an Error whose message comes from ErrorHandler, so the view
 * watches one stream per action. The loaded order, cached in `order`, is the only state shared
 * between calls. changeNoteOrder edits that cached order, so it returns null unless getOrderDetail
 * has succeeded first.
 */
package com.dalvivo.seller.module.order.detail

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
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.seller.usecase.order.CancelOrderUseCase
import com.dalvivo.seller.usecase.order.ChangeNoteOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmCancelOrderUseCase
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase
import com.dalvivo.seller.usecase.order.SellerMarkOrderAsReadUseCase
import javax.inject.Inject
import timber.log.Timber

class OrderDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val changeNoteOrderUseCase: ChangeNoteOrderUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val confirmCancelOrderUseCase: ConfirmCancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val sellerMarkOrderAsReadUseCase: SellerMarkOrderAsReadUseCase
): BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set only by a successful getOrderDetail. It stays null before that, and changeNoteOrder both
     * edits it and returns it in its Success state.
     */
    private var order: Order? = null

    /**
     * Every action uses this same pattern: a private MutableLiveData written with postValue, and a
     * read-only LiveData view of the same object for observers, so only this class can emit
     * states.
     */
    private val _getOrderDetailObs: MutableLiveData<GetOrderDetailState> = MutableLiveData()
    val getOrderDetailObs: LiveData<GetOrderDetailState> = _getOrderDetailObs

    private val _createRoomChatObs: MutableLiveData<CreateRoomChatState> = MutableLiveData()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    private val _cancelOrderObs: MutableLiveData<CancelOrderState> = MutableLiveData()
    val cancelOrderObs: LiveData<CancelOrderState> = _cancelOrderObs

    private val _confirmCancelOrderObs: MutableLiveData<ConfirmCancelOrderState> = MutableLiveData()
    val confirmCancelOrderObs: LiveData<ConfirmCancelOrderState> = _confirmCancelOrderObs

    private val _confirmShippedOrderObs: MutableLiveData<ConfirmShippedOrderState> = MutableLiveData()
    val confirmShippedOrderObs: LiveData<ConfirmShippedOrderState> = _confirmShippedOrderObs

    private val _changeNoteOrderObs: MutableLiveData<ChangeNoteOrderState> = MutableLiveData()
    val changeNoteOrderObs: LiveData<ChangeNoteOrderState> = _changeNoteOrderObs

    /**
     * Posts Loading first, then either Success with the fetched order or Error. A successful load
     * also caches the order and starts the mark-as-read call, so marking happens once per
     * successful load and never after a failed one.
     */
    fun getOrderDetail(orderId: String) {
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)

        getOrderDetailUseCase
            .execute(orderId)
            .subscribe({
                // The order is cached before Success is posted, so any changeNoteOrder call made
                // in response already finds it.
                this.order = it
                _getOrderDetailObs.postValue(GetOrderDetailState.Success(it))

                // mark as read
                onMarkAdReadOrder(it.orderNumber)
            }, {
                // The same mapping appears in every error branch. ErrorHandler turns the throwable
                // into an AppError using errorUtils, and its provideErrorMessage text is what the
                // Error state carries.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getOrderDetailObs.postValue(GetOrderDetailState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * The outcome is only logged through Timber and never posted to any LiveData, so a failed
     * mark-as-read leaves the screen state untouched. A null order number skips the call entirely.
     */
    private fun onMarkAdReadOrder(orderNumber: String?) {
        if (orderNumber == null) {
            return
        }
        
        sellerMarkOrderAsReadUseCase
            .execute(orderNumber)
            .applyBackgroundStream()
            .subscribe({
                Timber.d("/// onMarkAdReadOrder: result=$it")
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.d("/// onMarkAdReadOrder: error=${error.provideErrorMessage()}")
            })
            .addTo(this)
    }

    /**
     * Builds the room from the signed-in user and the order's buyer, then posts Loading, then
     * Success or Error on createRoomChatObs.
     */
    fun createRoomChat(orderModel: OrderModel) {
        val userBuyerId = orderModel.userBuyerId

        _createRoomChatObs.postValue(CreateRoomChatState.Loading)

        // For a user named "anna" and buyer id "b7", the room name is "[anna]&[b7]_by_android".
        // With no user info, the Kotlin template prints "null" in place of the name.
        val roomName = "[${userPref.getUserInfo()?.userName}]&[${userBuyerId}]_by_android"
        // Members are the current user id, or an empty string if there is no user info, followed
        // by the buyer id.
        val memberIds = listOf<String>(userPref.getUserInfo()?.id ?: "", userBuyerId)
        val parameters = CreateChatRoomParameters(roomName, memberIds, "CHAT", false)

        createRoomChatUseCase
            .execute(parameters)
            .applyBackgroundStream()
            .subscribe({
                // The order model is passed back with the room so the observer knows which order
                // the chat belongs to.
                _createRoomChatObs.postValue(CreateRoomChatState.Success(it, orderModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _createRoomChatObs.postValue(CreateRoomChatState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Sends the cancellation with the seller's reason. Success has no payload, so the view only
     * learns that the call went through.
     */
    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)

        cancelOrderUseCase
            .execute(orderId, reason)
            .applyBackgroundStream()
            .subscribe({
                _cancelOrderObs.postValue(CancelOrderState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _cancelOrderObs.postValue(CancelOrderState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * The approved flag goes to the use case as given. The same Success object is posted whether
     * the request was approved or rejected, so the caller must remember which answer it sent.
     */
    fun confirmCancelOrder(orderId: String, approved: Boolean) {
        _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Loading)

        confirmCancelOrderUseCase
            .execute(orderId, approved)
            .applyBackgroundStream()
            .subscribe({
                _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _confirmCancelOrderObs.postValue(ConfirmCancelOrderState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Marks the order as shipped. Its states go to confirmShippedOrderObs and carry no order data
     * on success.
     */
    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Loading)

        confirmShippedOrderUseCase
            .execute(orderId)
            .applyBackgroundStream()
            .subscribe({
                _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _confirmShippedOrderObs.postValue(ConfirmShippedOrderState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * When the caller omits the note, it defaults to an empty string and is sent unchanged.
     */
    fun changeNoteOrder(orderId: String, note: String = "") {
        _changeNoteOrderObs.postValue(ChangeNoteOrderState.Loading)

        changeNoteOrderUseCase
            .execute(orderId, note)
            .applyBackgroundStream()
            .subscribe({
                // The cached copy changes only after the server call succeeds, so a failure keeps
                // the old note. If no order has been loaded, nothing is updated and Success(null)
                // is posted.
                order?.sellerNote = note
                _changeNoteOrderObs.postValue(ChangeNoteOrderState.Success(order))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _changeNoteOrderObs.postValue(ChangeNoteOrderState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Loading is a single shared object. Success and Error are classes because they carry data.
     */
    sealed class GetOrderDetailState {
        object Loading : GetOrderDetailState()
        class Success(val order: Order) : GetOrderDetailState()
        class Error(val message: String) : GetOrderDetailState()
    }

    /**
     * Success holds both the created room and the order it was opened from.
     */
    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()
        class Success(val chatRoom: ChatRoom, val orderModel: OrderModel) : CreateRoomChatState()
        class Error(val message: String) : CreateRoomChatState()
    }

    /**
     * Cancel, confirm-cancel and shipped all share this shape: Loading, Success with no payload,
     * and Error with a message.
     */
    sealed class CancelOrderState {
        object Loading : CancelOrderState()
        object Success : CancelOrderState()
        class Error(val message: String) : CancelOrderState()
    }

    sealed class ConfirmCancelOrderState {
        object Loading : ConfirmCancelOrderState()
        object Success : ConfirmCancelOrderState()
        class Error(val message: String) : ConfirmCancelOrderState()
    }

    sealed class ConfirmShippedOrderState {
        object Loading : ConfirmShippedOrderState()
        object Success : ConfirmShippedOrderState()
        class Error(val message: String) : ConfirmShippedOrderState()
    }

    /**
     * Success holds a nullable order because changeNoteOrder posts whatever `order` is, and that
     * is null when no detail has been loaded.
     */
    sealed class ChangeNoteOrderState {
        object Loading : ChangeNoteOrderState()
        class Success(val order: Order?) : ChangeNoteOrderState()
        class Error(val message: String) : ChangeNoteOrderState()
    }
}

/*
 * Backs an order detail screen: it loads one order, marks it as read, cancels it, confirms its
 * shipment, opens a chat with the shop and changes its payment method. Each action posts Loading,
 * runs its use case through applyBackgroundStream, then posts Success or Failed to its own
 * LiveData, and registers the subscription with this view model via addTo. Errors become AppError
 * through ErrorHandler, and observers get only the message string. The order field, set by a
 * successful getOrderDetail, is the only state shared between actions, so
 * requestChangePaymentMethod does nothing useful until a load has succeeded. Payment URL work
 * lives in BasePaymentViewModel, which receives the shared dependencies.
 */
package com.dalvivo.ecommerce.module.order.detail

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
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.CardInfoParam
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.PaymentMethodParam
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase
import com.dalvivo.ecommerce.usecase.order.MarkOrderAsReadUseCase
import com.dalvivo.ecommerce.usecase.payment.ChangePaymentMethodUseCase
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase
import com.dalvivo.shared.PaymentManager
import javax.inject.Inject
import timber.log.Timber

/**
 * The user preferences, error utilities, payment manager and payment URL use case are both kept
 * here and handed to BasePaymentViewModel, so both layers use the same instances.
 */
class OrderDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val confirmShippedOrderUseCase: ConfirmShippedOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val paymentManager: PaymentManager,
    private val createPaymentURLUseCase: CreatePaymentURLUseCase,
    private val markOrderAsReadUseCase: MarkOrderAsReadUseCase,
    private val changePaymentMethodUseCase: ChangePaymentMethodUseCase
) : BasePaymentViewModel(
    savedStateHandle,
    userPref,
    errorUtils,
    paymentManager,
    createPaymentURLUseCase
) {

    /**
     * Last order loaded by getOrderDetail, null until a load succeeds. Only
     * requestChangePaymentMethod reads it. Results of cancelOrder and confirmShippedOrder do not
     * replace it.
     */
    private var order: Order? = null

    /**
     * Each state stream pairs a private MutableLiveData with a read-only LiveData getter, so only
     * this class can publish states.
     */
    private val _getOrderDetailObs = MutableLiveData<GetOrderDetailState>()
    val getOrderDetailObs: LiveData<GetOrderDetailState>
        get() = _getOrderDetailObs

    private val _cancelOrderObs = MutableLiveData<CancelOrderState>()
    val cancelOrderObs: LiveData<CancelOrderState>
        get() = _cancelOrderObs

    private val _confirmShippedOderObs = MutableLiveData<ConFirmShippedOrderState>()
    val confirmShippedOderObs: LiveData<ConFirmShippedOrderState>
        get() = _confirmShippedOderObs

    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState>
        get() = _createRoomChatObs

    private val _changePaymentMethodObs = MutableLiveData<ChangePaymentMethodState>()
    val changePaymentMethodObs: LiveData<ChangePaymentMethodState>
        get() = _changePaymentMethodObs

    fun getOrderDetail(orderId: String) {
        // postValue lets this run from any thread. Because postValue coalesces pending values, a
        // fast result can replace Loading before observers ever see it.
        _getOrderDetailObs.postValue(GetOrderDetailState.Loading)
        getOrderDetailUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe({ order ->
                this.order = order
                // The order is cached before Success is posted, so a payment change triggered from
                // the success handler already finds its id.
                _getOrderDetailObs.postValue(GetOrderDetailState.Success(order))

                // Marking as read runs only after a successful load and uses orderNumber rather
                // than the id passed in. Its outcome never reaches getOrderDetailObs.
                onMarkAdReadOrder(order.orderNumber)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                // A failed load posts only the message. The cached order keeps any value from an
                // earlier success.
                _getOrderDetailObs.postValue(
                    GetOrderDetailState.Failed(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    /**
     * A null order number skips the call. Success and failure are only logged, so callers get no
     * feedback.
     */
    fun onMarkAdReadOrder(orderNumber: String?) {
        if (orderNumber == null) return

        markOrderAsReadUseCase.execute(orderNumber)
            .applyBackgroundStream()
            .subscribe({ result ->
                Timber.d("/// onMarkAdReadOrder: result=$result")
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                Timber.d("/// onMarkAdReadOrder: error=${error.provideErrorMessage()}")
            }).addTo(this)
    }

    /**
     * The reason is passed as given, and the returned order is posted without updating the cached
     * order.
     */
    fun cancelOrder(orderId: String, reason: String) {
        _cancelOrderObs.postValue(CancelOrderState.Loading)
        cancelOrderUseCase.execute(orderId, reason)
            .applyBackgroundStream()
            .subscribe({ order ->
                _cancelOrderObs.postValue(CancelOrderState.Success(order))
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _cancelOrderObs.postValue(
                    CancelOrderState.Failed(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    /**
     * Follows the same Loading, Success or Failed pattern as cancelOrder, delivering the updated
     * order returned by the use case.
     */
    fun confirmShippedOrder(orderId: String) {
        _confirmShippedOderObs.postValue(ConFirmShippedOrderState.Loading)
        confirmShippedOrderUseCase.execute(
            orderId
        ).applyBackgroundStream().subscribe({ order ->
            _confirmShippedOderObs.postValue(
                ConFirmShippedOrderState.Success(order)
            )
        }, { throwable ->
            val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
            _confirmShippedOderObs.postValue(
                ConFirmShippedOrderState.Failed(error.provideErrorMessage())
            )
        }).addTo(this)
    }

    fun requestChatShop(orderModel: OrderModel) {
        // userShopId is used both in the group name and as the second room member.
        val shopUserId = orderModel.userShopId
        _createRoomChatObs.postValue(CreateRoomChatState.Loading)

        // If user info is missing, Kotlin renders the null name as the text "null". For example,
        // user "an" and shop "42" give "[an]&[42]_in_order_manager_by_android".
        val groupName =
            "[${userPref.getUserInfo()?.userName}]&[${shopUserId}]_in_order_manager_by_android"

        // The members are the current user's id (an empty string if absent) and the shop user id.
        // The remaining two arguments are fixed literals.
        val roomChatInfo = CreateChatRoomParameters(
            groupName,
            listOf(userPref.getUserInfo()?.id.orEmpty(), shopUserId),
            "CHAT",
            false
        )
        // Success carries the original orderModel back with the room, so the observer can open the
        // chat with its order context.
        createRoomChatUseCase.execute(roomChatInfo)
            .applyBackgroundStream()
            .subscribe({ room ->
                _createRoomChatObs.postValue(
                    CreateRoomChatState.Success(room, orderModel)
                )
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _createRoomChatObs.postValue(
                    CreateRoomChatState.Failed(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    fun requestChangePaymentMethod(
        nameQuery: String,
        paymentMethodId: String,
        cardInfo: CardInfo? = null
    ) {
        // This default is always replaced by one of the two branches below.
        var paymentMethodParam = PaymentMethodParam()

        // Card details are only sent for card payment methods
        if ((nameQuery == TypePaymentMethod.BANK_CARD.nameQuery
                    || nameQuery == TypePaymentMethod.MASTERCARD_VISA.nameQuery)
            && cardInfo != null
        ) {
            // Null card fields are sent as empty strings, so the request always has all five card
            // values.
            paymentMethodParam = PaymentMethodParam(
                paymentMethodId, nameQuery,
                CardInfoParam(
                    cardId = cardInfo.id.orEmpty(),
                    bankCode = cardInfo.bankCode.orEmpty(),
                    cardType = cardInfo.cardType.orEmpty(),
                    cardNumber = cardInfo.cardNumber.orEmpty(),
                    paymentName = cardInfo.paymentName.orEmpty()
                )
            )
        } else {
            // Non-card methods land here, and so do card methods called without cardInfo. For
            // example, BANK_CARD with a null cardInfo is sent with no card details.
            paymentMethodParam = PaymentMethodParam(paymentMethodId, nameQuery)
        }

        // Loading is posted before the order check. If no order has been loaded, no request is
        // made and no later state follows.
        _changePaymentMethodObs.postValue(ChangePaymentMethodState.Loading)
        order?.id?.let { orderId ->
            changePaymentMethodUseCase.execute(orderId, paymentMethodParam)
                .applyBackgroundStream()
                .subscribe({
                    // The use case result is not used. Success carries no data, so observers must
                    // reload if they need the new payment details.
                    _changePaymentMethodObs.postValue(ChangePaymentMethodState.Success)

                }, { throwable ->
                    val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                    _changePaymentMethodObs.postValue(
                        ChangePaymentMethodState.Failed(error.provideErrorMessage())
                    )
                })
                .addTo(this)
        }
    }

    /**
     * The Loading states are singleton objects. Success and Failed are plain classes, so two
     * instances compare by identity, not by content.
     */
    sealed class GetOrderDetailState {
        object Loading : GetOrderDetailState()
        class Success(val order: Order) : GetOrderDetailState()
        class Failed(val message: String) : GetOrderDetailState()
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
        /**
         * Pairs the created room with the order model passed to requestChatShop.
         */
        class Success(val chatRoom: ChatRoom, val orderModel: OrderModel) : CreateRoomChatState()
        class Failed(val message: String) : CreateRoomChatState()
    }

    sealed class ChangePaymentMethodState {
        object Loading : ChangePaymentMethodState()
        /**
         * An object, because a payment change reports no payload.
         */
        object Success : ChangePaymentMethodState()
        class Failed(val message: String) : ChangePaymentMethodState()
    }
}

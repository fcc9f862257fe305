/*
 * Runs a return/refund preview screen for chosen order items. setUpItemRated wraps each
 * PreviewReviewInfo in a PreviewReturnOrderItem and then starts two loads: return reasons and the
 * order detail. The reasons are attached to every item and then posted. Reason toggles re-run
 * validation and post the result, while media edits change the items in place without posting
 * anything. Contacting for an exchange calls the exchange use case and then, whatever its outcome,
 * opens a chat room with the shop; that step needs the order detail to have loaded first.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReturnOrderItem
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.addMedia
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.isValidate
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.removeMedia
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReviewInfo
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReturnOrderItem
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase
import com.dalvivo.ecommerce.usecase.publics.GetReasonReturnOrderUseCase
import com.dalvivo.ecommerce.usecase.review.ExecuteContactExchangeProductUseCase
import javax.inject.Inject

class PreviewReturnOrderViewModel @Inject constructor(
    @Assisted private val saveStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val getReasonReturnOrderUseCase: GetReasonReturnOrderUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val executeContactExchangeProductUseCase: ExecuteContactExchangeProductUseCase
) : BaseStateEcommerceViewModel(saveStateHandle, userPref) {


    /**
     * Set only by a successful getOrderDetail, so it is still null before that call completes or
     * if it fails.
     */
    private var orderDetail: Order? = null
    /**
     * Null until setUpItemRated runs, and the public methods that read it do nothing with the
     * items while it is null.
     */
    private var previewReturnOrderItems: List<PreviewReturnOrderItem>? = null

    private var orderId: String? = null

    private val _previewReturnOrderItemsObs = SingleLiveEvent<List<PreviewReturnOrderItem>>()
    val previewReturnOrderItemsObs: LiveData<List<PreviewReturnOrderItem>> =
        _previewReturnOrderItemsObs

    private val _createChatRoomObs = SingleLiveEvent<ChatRoom>()
    val createChatRoomObs: LiveData<ChatRoom> = _createChatRoomObs

    private val _onNavigateToRefundObs = SingleLiveEvent<List<OrderItem>>()
    val onNavigateToRefundObs: LiveData<List<OrderItem>> =
        _onNavigateToRefundObs

    private val _onValidateState = SingleLiveEvent<Boolean>()

    val onValidateState: LiveData<Boolean> =
        _onValidateState


    fun getOrder() = orderDetail
    /**
     * Copies each item's selected reasons and temporary media URIs with toList, so later toggles
     * and media edits don't change the lists already returned; returns null before setup.
     */
    fun getCreateReturnOrderItems(): List<CreateReturnOrderItem>? {
        return previewReturnOrderItems?.map {
            CreateReturnOrderItem(
                it.previewReviewInfo,
                it.selectedReasons.toList(),
                it.tempMediaUri.toList()
            )
        }
    }



    fun setUpItemRated(
        ratingInfoModels: List<PreviewReviewInfo>,
        orderDeliveryTime: String?,
        orderId: String?
    ) {
        // Changes the caller's PreviewReviewInfo objects before wrapping them, so every item
        // carries the same delivery time.
        ratingInfoModels.forEach { it.orderShippedTime = orderDeliveryTime }
        this.previewReturnOrderItems = ratingInfoModels.map { PreviewReturnOrderItem(it) }
        this.orderId = orderId
        // Both requests are started here without waiting on each other, so the order detail may
        // still be missing after the reasons have been posted.
        getReturnCondition()
        getOrderDetail()
    }

    private fun getReturnCondition() {
        // The loading state ends when the reasons arrive; in the error branch, handleError runs
        // instead of stopLoading.
        loading()
        getReasonReturnOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ reasons ->

                previewReturnOrderItems?.forEach { it.returnReason = reasons }
                // Posts an empty list when there are no items, so the view still gets an emission.
                _previewReturnOrderItemsObs.postValue(previewReturnOrderItems ?: emptyList())
                stopLoading()
            }, {
                handleError(it)
            }).addTo(this)

    }

    private fun getOrderDetail() {
        orderId?.let {
            getOrderDetailUseCase.execute(it)
                .applyBackgroundStream()
                .subscribe({
                    orderDetail = it
                }, {
                    // Failures are ignored; the order detail stays unset
                })
                .addTo(this)
        }
    }

    private fun validate() {
        previewReturnOrderItems?.let {
            // isValidate is evaluated over the whole item list, not just the item that changed.
            val validateState = it.isValidate
            _onValidateState.postValue(validateState)
        }
    }

    fun onChangeReason(orderItemID: String, reason: ReasonReturn) {
        // Matches the first item by order item ID; an unknown ID changes nothing, but validation
        // below still runs and posts the current state.
        previewReturnOrderItems?.firstOrNull { it.previewReviewInfo.orderItemId == orderItemID }
            ?.run {

                selectedReasons.run {
                    // Selecting toggles: choosing reason A once selects it, and choosing A again
                    // deselects it.
                    if (contains(reason)) {
                        remove(reason)
                    } else add(reason)
                }

            }
        validate()
    }

    fun onUpdateMedia(filePaths: List<String>, orderItemID: String) {
        // Media changes are neither validated nor posted here.
        previewReturnOrderItems?.let {
            it.addMedia(filePaths, orderItemID)
        }
    }

    fun onRemoveMedia(path: String, orderItemID: String) {
        previewReturnOrderItems?.let {

            it.removeMedia(path, orderItemID)
        }
    }

    fun executeContactExchange() {
        loading()
        // An empty string is sent when no order ID was set.
        executeContactExchangeProductUseCase.execute(orderId ?: "")
            .applyBackgroundStream()
            .subscribe({
                // Both the success and error branches go on to create the chat room, so a failed
                // exchange call does not stop the chat.
                createRoomChatExchange()
            }, {
                createRoomChatExchange()
            }).addTo(this)

    }

    private fun createRoomChatExchange() {
        // orderDetail stays null until getOrderDetail succeeds, and its failures are ignored.
        // Without an order detail no room is built and a data error is shown.
        if (orderDetail == null) {
            noticeDataError(R.string.error_data)
            return
        }
        val orderModel = OrderModel(orderDetail)
        // With user name "ann" and shop user name "bshop", the room name is
        // "[ann]&[bshop]_by_android".
        val roomName =
            "[${userPref.getUserInfo()?.userName}]&[${orderModel.shopUserName}]_by_android"
        // The participants are the current user's ID, or an empty string when no user info is
        // stored, and the shop owner's user ID.
        val participants =
            listOf(userPref.getUserInfo()?.id ?: "", orderModel.userShopId)
        val params = CreateChatRoomParameters(
            name = roomName,
            userIds = participants,
            type = "CHAT",
            isGroup = false
        )

        createRoomChatUseCase.execute(params)
            .applyBackgroundStream()
            .subscribe({
                // Loading is stopped before the room is posted, so the view sees a finished state
                // when it navigates.
                stopLoading()
                _createChatRoomObs.postValue(it)
            }, {
                noticeDataError(R.string.error_data)
            }).addTo(this)

    }

    fun onRefundOrder() {

        previewReturnOrderItems?.let {
            // Sends only the underlying OrderItem of each item; the selected reasons and media are
            // not included.
            _onNavigateToRefundObs.postValue(it.map {
                it.previewReviewInfo.orderItem
            })
        }
    }
}

package com.dalvivo.seller.module.order.return_refund.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toStringValueTypeDashes
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.media.SellerViewMediaFragment
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.return_refund.ReturnOrderItemModel
import com.dalvivo.seller.module.order.return_refund.reject.SellerRejectReturnOderFragment
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.ReturnInformations
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * This screen shows one return or refund request for a single order item, identified by
 * EXTRA_ORDER_ID and EXTRA_ORDER_ITEM_ID. From here the seller can refuse, chat about or confirm
 * the return.
 */
@AndroidEntryPoint
class SellerReturnOrderDetailFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    companion object {
        const val EXTRA_ORDER_ITEM_ID = "extra-order-item-id"
        const val EXTRA_ORDER_ID = "extra-order-id"
        const val EXTRA_UPDATE_ORDER_STATUS_RESULT = "extra-update-order-status-result"

        const val REQUEST_CODE_REJECT_RETURN_ORDER_RESULT = 1111
    }

    override fun layoutId(): Int = R.layout.fragment_order_detail_return_seller

    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: SellerReturnOrderDetailViewModel by viewModels()

    /**
     * This becomes true once a confirm call succeeds or the reject screen reports success. Leaving
     * the screen then returns RESULT_OK with EXTRA_UPDATE_ORDER_STATUS_RESULT set to true instead
     * of RESULT_CANCELED.
     */
    private var isUpdateStatus: Boolean = false

    private val orderId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    private val orderItemId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ITEM_ID)
    }

    private val gridItemDecoration: GridSpacingItemDecoration by lazy {
        // The 3 here must match the span count of the GridLayoutManager in initRecyclerView, and
        // the 5 is in dp, converted to pixels for the current screen density.
        GridSpacingItemDecoration(3, 5F.toPx(requireContext()), false)
    }

    private val mediaRejectReasonReturnAdapter: SellerReturnDetailMediaAdapter by lazy {
        SellerReturnDetailMediaAdapter {
            val intent = IntentActivity.getIntent(requireContext(), SellerViewMediaFragment::class.java)
            // The adapter's current media list is copied into an ArrayList so it can go into the
            // intent, and `it` is the tapped item. The lazy property can refer to itself here
            // because the lambda only runs on a tap, after initialization.
            intent.putExtra("medias", ArrayList(mediaRejectReasonReturnAdapter.medias))
            intent.putExtra("media_selected", it)
            startActivity(intent)
        }
    }

    private val mediaRequestReasonReturnAdapter: SellerReturnDetailMediaAdapter by lazy {
        SellerReturnDetailMediaAdapter {
            val intent = IntentActivity.getIntent(requireContext(), SellerViewMediaFragment::class.java)
            intent.putExtra("medias", ArrayList(mediaRequestReasonReturnAdapter.medias))
            intent.putExtra("media_selected", it)
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        initEventListener()

        registerViewModelObs()

        // Both ids are required to load the detail. If either is missing, the host activity closes
        // without setting a result.
        if (orderId != null && orderItemId != null) {
            viewModel.getOrderDetail(orderId!!, orderItemId!!)
        } else {
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SellerReturnOrderDetailViewModel.GetOrderDetailState.Loading -> updateUILoading(true)
                is SellerReturnOrderDetailViewModel.GetOrderDetailState.Success -> {
                    // With no argument, updateUILoading hides the loading view and shows the
                    // content. The error branch uses it the same way.
                    updateUILoading()
                    state.order?.let { updateUIOrder(it, state.orderItem, state.returnInformationOrderItem) }
                }
                is SellerReturnOrderDetailViewModel.GetOrderDetailState.Error -> {
                    updateUILoading()
                    // On a load error the screen has nothing to show, so the activity closes once
                    // the dialog is dismissed with OK.
                    showToastDialogCallback(state.message, onCallback = { activity?.finish() })
                }
            }
        }

        viewModel.confirmRequestReturnOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SellerReturnOrderDetailViewModel.ConfirmRequestReturnOrderState.Loading -> {
                    showLoading()
                }
                is SellerReturnOrderDetailViewModel.ConfirmRequestReturnOrderState.Success -> {
                    hideLoading()
                    // A successful confirm only marks the status as changed, so that leaving the
                    // screen reports it to the caller.
                    isUpdateStatus = true
                }
                is SellerReturnOrderDetailViewModel.ConfirmRequestReturnOrderState.Error -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
            }
        }

        viewModel.confirmReceivedReturnOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SellerReturnOrderDetailViewModel.ConfirmReceivedReturnOrderState.Loading -> {
                    showLoading()
                }
                is SellerReturnOrderDetailViewModel.ConfirmReceivedReturnOrderState.Success -> {
                    hideLoading()
                    isUpdateStatus = true
                }
                is SellerReturnOrderDetailViewModel.ConfirmReceivedReturnOrderState.Error -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
            }
        }

        viewModel.createRoomChatObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SellerReturnOrderDetailViewModel.CreateRoomChatState.Loading -> {
                    showLoading()
                }
                is SellerReturnOrderDetailViewModel.CreateRoomChatState.Error -> {
                    hideLoading()
                    showToast(state.message)
                }
                is SellerReturnOrderDetailViewModel.CreateRoomChatState.Success -> {
                    hideLoading()
                    startActivity(
                        DeepLinkInApp.getIntentDeepLink(
                            "chat/${state.chatRoom.id ?: ""}/seller/${state.orderModel.orderId}"
                        )
                    )
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            if (isUpdateStatus) {
                onUpdateStatusOrderResult()
            } else {
                // An empty Intent is returned with RESULT_CANCELED, so the caller sees no
                // status-change extra.
                activity?.setResult(Activity.RESULT_CANCELED, Intent())
                activity?.finish()
            }
        }

        // A view only gets key events while it has focus, so it is made focusable in touch mode
        // and focused before the listener is set; otherwise the hardware back key would bypass
        // this handling.
        getView()?.isFocusableInTouchMode = true
        getView()?.requestFocus()
        // The back key follows the same rule as the toolbar back button. It returns true to
        // consume the event so the activity does not also handle it.
        getView()?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isUpdateStatus) {
                    onUpdateStatusOrderResult()
                } else {
                    activity?.setResult(Activity.RESULT_CANCELED, Intent())
                    activity?.finish()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * The result is set only while attached to an activity, and the boolean extra tells the caller
     * that the order status changed.
     */
    private fun onUpdateStatusOrderResult() {
        activity?.let {
            val intent = Intent()
            intent.putExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, true)
            it.setResult(Activity.RESULT_OK, intent)
        }

        activity?.finish()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvMediaRequestReasonReturn).apply {
            adapter = mediaRequestReasonReturnAdapter
            layoutManager = GridLayoutManager(context, 3)
            // The decoration is lazy and lives as long as the fragment, not the view, so it is
            // removed before being added; otherwise a recreated view could stack the same spacing
            // twice. Both lists share this one instance.
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }

        requireView().findViewById<RecyclerView>(R.id.rvMediaRejectReasonReturn).apply {
            adapter = mediaRejectReasonReturnAdapter
            layoutManager = GridLayoutManager(context, 3)
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }
    }

    private fun updateUILoading(isLoading: Boolean = false) {
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setVisible(isLoading)
        requireView().findViewById<LinearLayout>(R.id.viewOrderDetailReturn).setVisible(!isLoading)
    }

    private fun updateUIOrder(
        order: Order,
        orderItem: OrderItem?,
        returnInformations: ReturnInformations?
    ) {
        val orderModel = OrderModel(order)
        val returnOrderItemModel = ReturnOrderItemModel(OrderItemModel(orderItem), returnInformations)

        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).apply {
            setVisible(true)
            background =
                ContextCompat.getDrawable(requireContext(), returnOrderItemModel.backgroundColorResStatusDetailScreen)
        }
        requireView().findViewById<ImageView>(R.id.ivOrderStatus)
            .imageDrawable(returnOrderItemModel.drawableResStatusDetailScreen)
        requireView().findViewById<TextView>(R.id.tvOrderStatusDetail).text =
            returnOrderItemModel.getHeaderStatusToStringDetailScreen(requireContext())
        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
            returnOrderItemModel.getDescriptionStatusToStringDetailScreen(requireContext())

        // The action bar depends on the return state. Pending shows refuse, chat and confirm
        // refund. Returning hides the first slot and shows chat and confirm received. Every other
        // state hides the whole bar.
        when (returnOrderItemModel.returnType) {
            ReturnOrderItemModel.ReturnType.TYPE_PENDING -> {
                requireView().findViewById<LinearLayout>(R.id.viewAction).setVisible(true)
                requireView().findViewById<FrameLayout>(R.id.viewAction1).setVisible(true)
                requireView().findViewById<FrameLayout>(R.id.viewAction2).setVisible(true)
                requireView().findViewById<FrameLayout>(R.id.viewAction3).setVisible(true)

                requireView().findViewById<TextView>(R.id.tvAction1).text = getString(R.string.refuse)
                requireView().findViewById<TextView>(R.id.tvAction2).text = getString(R.string.chat_)
                requireView().findViewById<TextView>(R.id.tvAction3).text = getString(R.string.ok)

                requireView().findViewById<TextView>(R.id.tvAction1).setOnDelayClickListener {
                    startActivityForResult(
                        IntentActivity.getIntent(
                            requireContext(),
                            SellerRejectReturnOderFragment::class.java,
                            Bundle().apply {
                                // The same ids are forwarded so the reject screen works on this
                                // item. Its result comes back through onActivityResult under
                                // REQUEST_CODE_REJECT_RETURN_ORDER_RESULT.
                                putString(EXTRA_ORDER_ID, orderId)
                                putString(EXTRA_ORDER_ITEM_ID, orderItemId)
                            }
                        ),
                        REQUEST_CODE_REJECT_RETURN_ORDER_RESULT
                    )
                }
                requireView().findViewById<TextView>(R.id.tvAction2).setOnDelayClickListener {
                    viewModel.createRoomChat(orderModel)
                }
                requireView().findViewById<TextView>(R.id.tvAction3).applyGradientColorPink()
                requireView().findViewById<TextView>(R.id.tvAction3).setOnDelayClickListener {
                    ConfirmDialog(
                        context = requireContext(),
                        message = getString(R.string.confirm_refund),
                        positiveText = getString(R.string.ok),
                        negativeText = getString(R.string.cancel),
                        action = {
                            if (orderId != null && orderItemId != null) {
                                viewModel.confirmRequestReturnOrder(orderId!!, orderItemId!!)
                            }
                        }).show()
                }
            }
            ReturnOrderItemModel.ReturnType.TYPE_RETURNING -> {
                requireView().findViewById<LinearLayout>(R.id.viewAction).setVisible(true)
                requireView().findViewById<FrameLayout>(R.id.viewAction1).setVisible(false)
                requireView().findViewById<FrameLayout>(R.id.viewAction2).setVisible(true)
                requireView().findViewById<FrameLayout>(R.id.viewAction3).setVisible(true)

                requireView().findViewById<TextView>(R.id.tvAction2).text =
                    getString(R.string.chat_)
                requireView().findViewById<TextView>(R.id.tvAction3).text =
                    getString(R.string.received_goods).capitalizeAllWords()

                requireView().findViewById<TextView>(R.id.tvAction2).setOnDelayClickListener {
                    viewModel.createRoomChat(orderModel)
                }
                requireView().findViewById<TextView>(R.id.tvAction3).applyGradientColorPink()
                requireView().findViewById<TextView>(R.id.tvAction3).setOnDelayClickListener {
                    ConfirmDialog(
                        context = requireContext(),
                        message = getString(R.string.received_goods),
                        positiveText = getString(R.string.ok),
                        negativeText = getString(R.string.cancel),
                        action = {
                            if (orderId != null && orderItemId != null) {
                                viewModel.confirmReceivedReturnOrder(orderId!!, orderItemId!!)
                            }
                        }).show()
                }
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.viewAction).setVisible(false)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.viewAddressReturn)
            .setVisible(returnOrderItemModel.returnAddress != null)
        returnOrderItemModel.returnAddress?.let { returnAddress ->
            requireView().findViewById<TextView>(R.id.tvNameAndPhoneAddressReturn).text = returnAddress.nameAndPhoneToString
            requireView().findViewById<TextView>(R.id.tvMainAddressReturn).text = returnAddress.addressToString

            requireView().findViewById<TextView>(R.id.tvAddressReturnInfo).setOnDelayClickListener {
                requireContext().copyToClipboard(returnAddress.nameAndPhoneToString + " " + returnAddress.addressToString)
                showToast(getString(R.string.copyed_success))
            }
        }

        displayProducts(orderItem)
        displayRejectReasonReturnOrder(returnOrderItemModel)
        displayRequestReasonReturnOrder(returnOrderItemModel)

        requireView().findViewById<LinearLayout>(R.id.viewTotalPrice)
            .setVisible(!returnOrderItemModel.orderItemModel?.productPriceString.isNullOrEmpty())
        requireView().findViewById<TextView>(R.id.tvTotalPrice).text = returnOrderItemModel.orderItemModel?.productPriceString
        requireView().findViewById<LinearLayout>(R.id.viewReturnOrderCode).setVisible(false)
        requireView().findViewById<TextView>(R.id.tvReturnOrderCode).text = orderModel.orderNumber
        requireView().findViewById<TextView>(R.id.tvReturnOrderCode).setOnDelayClickListener {
            requireContext().copyToClipboard(orderModel.orderNumber)
            showToast(getString(R.string.copyed_success))
        }
        requireView().findViewById<TextView>(R.id.tvRefundPrice).applyGradientColorPink()
        requireView().findViewById<TextView>(R.id.tvRefundPrice).text = PriceUtils.convertLongToPrice(returnOrderItemModel.priceRefund)

        requireView().findViewById<LinearLayout>(R.id.viewRequestTime)
            .setVisible(!returnOrderItemModel.openTime.isNullOrEmpty())
        // Times use a 24-hour clock followed by day-month-year. Each time row is hidden when its
        // raw value is null or empty.
        if (!returnOrderItemModel.openTime.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvRequestTime)
                .text = returnOrderItemModel.getOpenTimeFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewApprovedTime).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewConfirmReceivedTime)
            .setVisible(!returnOrderItemModel.confirmReceivedTime.isNullOrEmpty())
        if (!returnOrderItemModel.confirmReceivedTime.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvConfirmReceivedTime)
                .text = returnOrderItemModel.getConfirmReceivedTimeFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewRejectTime).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.viewCanceledTime)
            .setVisible(!returnOrderItemModel.canceledTime.isNullOrEmpty())
        if (!returnOrderItemModel.canceledTime.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvCanceledTime).text =
                returnOrderItemModel.getCanceledTimeFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewCloseTime).setVisible(!returnOrderItemModel.closeTime.isNullOrEmpty())
        if (!returnOrderItemModel.closeTime.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvCloseTime)
                .text = returnOrderItemModel.getCloseTimeFormat("HH:mm dd-MM-yyyy")
        }

        // Refund method
        val refundMethod: String? =
            returnOrderItemModel.returnInformations?.userRequestInfo?.paymentMethod?.let {
            // The label comes from the payment method the buyer chose in the request. The row is
            // hidden when there is no payment method.
            getString(it.refundNameRes)
        }
        requireView().findViewById<LinearLayout>(R.id.viewRefundMethod)
            .setVisible(!refundMethod.isNullOrEmpty())
        requireView().findViewById<TextView>(R.id.tvRefundMethod).text = refundMethod
    }

    private fun displayRejectReasonReturnOrder(returnOrderItemModel: ReturnOrderItemModel) {
        val rejectReasonReturn = returnOrderItemModel.getRejectReasonReturn(appLanguagePref)
        val mediasRejectReasonReturn = returnOrderItemModel.mediasRejectReasonReturn
        val noteRejectReasonReturn = returnOrderItemModel.noteRejectReasonReturn
        requireView().findViewById<LinearLayout>(R.id.viewRejectReasonReturn)
            .setVisible(mediasRejectReasonReturn.isNotEmpty() || rejectReasonReturn.isNotEmpty())
        if (mediasRejectReasonReturn.isNotEmpty() || rejectReasonReturn.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvMediaRejectReasonReturn)
                .setVisible(mediasRejectReasonReturn.isNotEmpty())
            mediaRejectReasonReturnAdapter.updateAdapter(mediasRejectReasonReturn)

            requireView().findViewById<TextView>(R.id.tvRejectReasonReturn).apply {
                setVisible(rejectReasonReturn.isNotEmpty())
                text = rejectReasonReturn.toStringValueTypeDashes()
            }

            requireView().findViewById<TextView>(R.id.tvNoteRejectReasonReturn).apply {
                setVisible(!noteRejectReasonReturn.isNullOrEmpty())
                text = noteRejectReasonReturn
            }
        }
    }

    private fun displayRequestReasonReturnOrder(returnOrderItemModel: ReturnOrderItemModel) {
        val requestReasonReturn = returnOrderItemModel.getRequestReasonReturn(appLanguagePref)
        val mediasRequestReasonReturn = returnOrderItemModel.mediasRequestReasonReturn
        val noteRequestReasonReturn = returnOrderItemModel.noteRequestReasonReturn
        requireView().findViewById<LinearLayout>(R.id.viewRequestReasonReturn)
            .setVisible(mediasRequestReasonReturn.isNotEmpty() || requestReasonReturn.isNotEmpty())
        if (mediasRequestReasonReturn.isNotEmpty() || requestReasonReturn.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvMediaRequestReasonReturn)
                .setVisible(mediasRequestReasonReturn.isNotEmpty())
            mediaRequestReasonReturnAdapter.updateAdapter(mediasRequestReasonReturn)

            requireView().findViewById<TextView>(R.id.tvRequestReasonReturn).apply {
                setVisible(requestReasonReturn.isNotEmpty())
                text = requestReasonReturn.toStringValueTypeDashes()
            }

            requireView().findViewById<TextView>(R.id.tvNoteRequestReasonReturn).apply {
                setVisible(!noteRequestReasonReturn.isNullOrEmpty())
                text = noteRequestReasonReturn
            }
        }
    }

    private fun displayProducts(orderItem: OrderItem?) {
        // The divider follows whether an item exists, but a product row is still inflated from an
        // empty model when orderItem is null.
        requireView().findViewById<View>(R.id.viewLineProducts).setVisible(orderItem != null)
        val model = OrderItemModel(orderItem)

        // The container is cleared first because a reload after the reject screen calls
        // updateUIOrder again; without it a second product row would be appended under the first.
        requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.productsLinearLayout)
            .addView(requireContext().inflateView(R.layout.item_product_order_manager_seller).apply {
                findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(model.productImage ?: "")
                findViewById<TextView>(R.id.tvProductName).text = model.productName
                findViewById<TextView>(R.id.tvProductQuantity).text =
                    context.getString(R.string.x_d, model.quantity)
                findViewById<TextView>(R.id.tvProductPrice).text = model.productPriceString

                findViewById<TextView>(R.id.tvDiscountOrderPercent).apply {
                    // The discount badge is hidden for group-buy orders and when the discount is
                    // zero. For example, 15 is shown as "15%".
                    setVisible(!model.isGroupBuyOrder && model.discountPercent != 0L)
                    text = "${model.discountPercent}%"
                }

                findViewById<TextView>(R.id.tvBeforeSalePrice).apply {
                    // For group-buy orders the struck-through text is the current product price.
                    // For other orders it is the before-sale price, shown only when that price
                    // exists and differs from the current price.
                    if (model.isGroupBuyOrder) {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = model.productPriceString
                    } else {
                        setInVisible(
                            !model.beforeSaleProductPriceString.isNullOrEmpty()
                                    && model.beforeSaleProductPrice != model.productPrice
                        )
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = model.beforeSaleProductPriceString
                    }
                }

                // Product variation
                findViewById<TextView>(R.id.tvProductVariation)
                    .setInVisible(model.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty())
                if (model.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty()) {
                    findViewById<TextView>(R.id.tvProductVariation).text =
                        context.getString(
                            R.string.variation_format,
                            model.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                        )
                }

                setOnDelayClickListener { }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_REJECT_RETURN_ORDER_RESULT -> {
                    // The reject screen reports success with this boolean extra. A missing extra,
                    // a false value or a non-OK result leaves the flag and the data unchanged.
                    if (data?.getBooleanExtra("extra-reject-return-status-result", false) == true) {
                        isUpdateStatus = true
                        viewModel.onReloadOrderDetail()
                    }
                }
            }
        }
    }
}

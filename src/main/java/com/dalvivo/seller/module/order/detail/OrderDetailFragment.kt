/*
 * Shows the seller's view of one order: it fetches the order through the view model, then fills in
 * the status progress, address, shipping, payment and revenue breakdowns, timestamps, item rows
 * and action buttons from an OrderModel built around the fetched Order. Six observed state streams
 * drive the screen. Each Loading state shows a loading view, each Error shows a message, and each
 * Success re-renders, opens another screen or finishes the host activity with a result.
 * displayOrderUI runs after the first fetch and again after a note change, so it resets
 * visibility, text and click listeners on each run. Screens opened for a result report back
 * through onActivityResult, which passes an updated-status flag to the caller and closes.
 */
package com.dalvivo.seller.module.order.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setBackgroundTintColor
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderHighLightEvent
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.getLocalizedShippingMethodName
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.InputValueDialog
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.CancelOrderState
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.ChangeNoteOrderState
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.ConfirmCancelOrderState
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.ConfirmShippedOrderState
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.CreateRoomChatState
import com.dalvivo.seller.module.order.detail.OrderDetailViewModel.GetOrderDetailState
import com.dalvivo.seller.module.order.return_refund.detail.SellerReturnOrderDetailFragment
import com.dalvivo.seller.module.order.return_refund.ReturnOrderItemModel
import com.dalvivo.seller.module.order.shipping.ShippingInfoOrderFragment
import com.dalvivo.seller.module.review.buyer.SellerBuyerReviewFragment
import com.dalvivo.seller.pojo.model.MemberOrderRoom
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.ReturnInformations
import com.dalvivo.seller.pojo.model.VoucherOrder
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_order_detail_seller.*
import timber.log.Timber

/**
 * Hilt injects the two preferences before onViewCreated runs. The view model comes from
 * viewModels(), so it is scoped to this fragment and keeps its state streams across view
 * recreation.
 */
@AndroidEntryPoint
class OrderDetailFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    /**
     * Supplies the current app language, which picks the shipping method name and each item's
     * variation text.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    internal val viewModel: OrderDetailViewModel by viewModels()

    /**
     * Read from the fragment arguments on first access and cached after that. It is null when
     * there are no arguments or no id under EXTRA_ORDER_ID, and in that case no detail request is
     * made.
     */
    internal val orderId by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    /**
     * Holds one text line per product, rebuilt by displayProducts on every render. It is internal,
     * so code outside this class can read the lines, for example "- Shirt (Red, SL: 2)" for a
     * variant item or "- Shirt (SL: 2)" otherwise.
     */
    internal val listProductInfoToPrint = mutableListOf<String>()

    // Keeps the status description's click handler reachable while its span only holds it weakly.
    private var statusHighLightClick: Any? = null

    override fun layoutId(): Int {
        return R.layout.fragment_order_detail_seller
    }

    /**
     * The order of steps matters here. Listeners and observers are registered before the request
     * starts, and the loading view is shown first, so the first state the view model emits always
     * finds an observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses dark status bar icons on a white status bar to match this screen's light header.
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        setEventListener()
        registerViewModelObs()

        updateUI(isLoading = true)

        orderId?.let {
            viewModel.getOrderDetail(it)
        }
    }

    /**
     * Sets up only the listeners that do not depend on the loaded order. Listeners that need order
     * data are attached in displayOrderUI.
     */
    private fun setEventListener() = with(requireView()) {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // Opens the shipping info screen for the same order id. Nothing happens while orderId is
        // null.
        viewShippingInfo.setOnDelayClickListener {
            orderId?.let {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ShippingInfoOrderFragment::class.java,
                        Bundle().apply {
                            putString(EXTRA_ORDER_ID, it)
                        }
                    )
                )
            }
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again if the view is recreated.
     */
    private fun registerViewModelObs() {
        // The first fetch switches between the full-screen loading view and the content. A failed
        // fetch leaves nothing to show, so the error dialog's callback closes the activity.
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetOrderDetailState.Loading -> {
                    updateUI(isLoading = true)
                }
                is GetOrderDetailState.Success -> {
                    updateUI(isLoading = false)
                    displayOrderUI(it.order)
                }
                is GetOrderDetailState.Error -> {
                    updateUI(isLoading = false)

                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
            }
        }

        // After a chat room is created, opens it through an in-app deep link of the form
        // chat/<roomId>/seller/<orderId>. A room without an id gives an empty room segment.
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateRoomChatState.Loading -> {
                    showLoading()
                }
                is CreateRoomChatState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is CreateRoomChatState.Success -> {
                    hideLoading()
                    val roomId = it.chatRoom.id.orEmpty()
                    val chatOrderId = it.orderModel.orderId

                    startActivity(
                        DeepLinkInApp.getIntentDeepLink("chat/$roomId/seller/$chatOrderId")
                    )
                }
            }
        }

        // After a successful cancel, the result flag is set only from the dialog callback, so the
        // caller is told the order changed when this screen finishes.
        viewModel.cancelOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is CancelOrderState.Loading -> {
                    showLoading()
                }
                is CancelOrderState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is CancelOrderState.Success -> {
                    hideLoading()

                    showToastDialogCallback(getString(R.string.cancel_order_success)) {
                        finishResultOK()
                    }
                }
            }
        }

        // Follows the same flow as cancel, but with the confirm-cancel success message.
        viewModel.confirmCancelOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ConfirmCancelOrderState.Loading -> {
                    showLoading()
                }
                is ConfirmCancelOrderState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is ConfirmCancelOrderState.Success -> {
                    hideLoading()

                    showToastDialogCallback(getString(R.string.confirm_cancel_order_success)) {
                        finishResultOK()
                    }
                }
            }
        }

        // On success it sets the result and finishes without a dialog. Disabling viewAction
        // afterwards blocks more taps on the action bar while the activity is closing.
        viewModel.confirmShippedOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ConfirmShippedOrderState.Loading -> {
                    showLoading()
                }

                is ConfirmShippedOrderState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }

                is ConfirmShippedOrderState.Success -> {
                    hideLoading()

                    finishResultOK()

                    viewAction.isEnabled = false
                }
            }
        }

        // Re-renders the whole screen from the order returned after the note change. When that
        // order is null, the screen keeps showing the previous data.
        viewModel.changeNoteOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ChangeNoteOrderState.Loading -> {
                    showLoading()
                }

                is ChangeNoteOrderState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }

                is ChangeNoteOrderState.Success -> {
                    hideLoading()

                    it.order?.let {
                        displayOrderUI(order = it)
                    }
                }
            }
        }
    }

    /**
     * Maps a raw Order to OrderModel and binds every section of the screen. Each run overwrites
     * the previous click listeners, so the handlers always capture the newest orderModel.
     */
    private fun displayOrderUI(order: Order) {
        val orderModel = OrderModel(order = order)

        viewOrderStatus.setVisible(true)

        val orderStatusWrapper = orderModel.getOrderStatusWrapper(requireContext())
        // curOrderStatus is a step number compared against steps 1 to 5. For example, at status 3
        // dots 1 to 3 take the status color and dots 4 and 5 stay silver, bars 1 to 3 are shown,
        // and only icon 3 is visible.
        val curOrderStatus = orderStatusWrapper.status

        ivDotStatus1.setBackgroundTintColor(
            if (curOrderStatus >= 1) orderStatusWrapper.color else R.color.colorSilver
        )
        ivDotStatus2.setBackgroundTintColor(
            if (curOrderStatus >= 2) orderStatusWrapper.color else R.color.colorSilver
        )
        ivDotStatus3.setBackgroundTintColor(
            if (curOrderStatus >= 3) orderStatusWrapper.color else R.color.colorSilver
        )
        ivDotStatus4.setBackgroundTintColor(
            if (curOrderStatus >= 4) orderStatusWrapper.color else R.color.colorSilver
        )
        ivDotStatus5.setBackgroundTintColor(
            if (curOrderStatus >= 5) orderStatusWrapper.color else R.color.colorSilver
        )

        viewProcessStatus1.setVisible(curOrderStatus >= 1)
        viewProcessStatus2.setVisible(curOrderStatus >= 2)
        viewProcessStatus3.setVisible(curOrderStatus >= 3)
        viewProcessStatus4.setVisible(curOrderStatus >= 4)
        viewProcessStatus5.setVisible(curOrderStatus >= 5)

        viewProcessStatus1.setBackgroundColor(ContextCompat.getColor(requireContext(), orderStatusWrapper.color))
        viewProcessStatus2.setBackgroundColor(ContextCompat.getColor(requireContext(), orderStatusWrapper.color))
        viewProcessStatus3.setBackgroundColor(ContextCompat.getColor(requireContext(), orderStatusWrapper.color))
        viewProcessStatus4.setBackgroundColor(ContextCompat.getColor(requireContext(), orderStatusWrapper.color))
        viewProcessStatus5.setBackgroundColor(ContextCompat.getColor(requireContext(), orderStatusWrapper.color))

        // Only the icon for the exact current step is shown. Steps before it show just their
        // tinted dot and bar.
        viewIconProcessStatus1.setVisible(curOrderStatus == 1)
        viewIconProcessStatus2.setVisible(curOrderStatus == 2)
        viewIconProcessStatus3.setVisible(curOrderStatus == 3)
        viewIconProcessStatus4.setVisible(curOrderStatus == 4)
        viewIconProcessStatus5.setVisible(curOrderStatus == 5)

        viewIconProcessStatus1.setCornerColor(orderStatusWrapper.color)
        viewIconProcessStatus2.setCornerColor(orderStatusWrapper.color)
        viewIconProcessStatus3.setCornerColor(orderStatusWrapper.color)
        viewIconProcessStatus4.setCornerColor(orderStatusWrapper.color)
        viewIconProcessStatus5.setCornerColor(orderStatusWrapper.color)

        viewIconProcessStatus1.setIcon(orderStatusWrapper.process)
        viewIconProcessStatus2.setIcon(orderStatusWrapper.process)
        viewIconProcessStatus3.setIcon(orderStatusWrapper.process)
        viewIconProcessStatus4.setIcon(orderStatusWrapper.process)
        viewIconProcessStatus5.setIcon(orderStatusWrapper.process)

        ivOrderStatus.setImageResource(orderStatusWrapper.icon)
        tvOrderStatus.text = orderStatusWrapper.title
        // With no process action, the description is plain text. PAYMENT only styles the
        // highlighted part. RATING makes the highlighted part clickable, and that opens the buyer
        // review screen.
        orderStatusWrapper.processAction.let { currentProcessAction ->
            if (currentProcessAction == null) {
                tvOrderStatusDescription.text = orderStatusWrapper.description
            } else {
                when (currentProcessAction.type) {
                    OrderModel.OrderStatusWrapper.ProcessActionType.PAYMENT -> {
                        tvOrderStatusDescription.text = orderStatusWrapper.description.spannableBuilderV2(
                            highLight = currentProcessAction.text,
                            textSize = toPx(14f, context = requireContext()).toFloat(),
                            color = ContextCompat.getColor(requireContext(), R.color.colorGrayDusty),
                            typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold) ?: Typeface.DEFAULT
                        )
                    }

                    OrderModel.OrderStatusWrapper.ProcessActionType.RATING -> {
                        // The click lambda goes through keepHighLightClick because the span
                        // receives it inside a WeakReference. The fragment field keeps the lambda
                        // alive so the link still works after garbage collection.
                        tvOrderStatusDescription.text = orderStatusWrapper.description.spannableBuilderHighLightEvent(
                            highLight = currentProcessAction.text,
                            highLightClick = keepHighLightClick {
                                startActivityForResult(
                                    IntentActivity.getIntent(
                                        requireContext(),
                                        SellerBuyerReviewFragment::class.java,
                                        Bundle().apply {
                                            // Passes the raw Order as a Parcelable under
                                            // "extra-order". The review screen's result comes back
                                            // under REQUEST_CODE_RATING_BUYER_RESULT.
                                            putParcelable("extra-order", orderModel.order)
                                        }
                                    ),
                                    REQUEST_CODE_RATING_BUYER_RESULT
                                )
                            },
                            textSize = toPx(14f, context = requireContext()).toFloat(),
                            color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                            typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular) ?: Typeface.DEFAULT
                        )
                        // Without LinkMovementMethod, the TextView does not pass taps to the
                        // clickable span, so the rating link would not respond.
                        tvOrderStatusDescription.movementMethod = LinkMovementMethod.getInstance()
                    }
                    else -> {}
                }
            }
        }

        tvNameAndPhoneDeliveryAddress.text = orderModel.nameAndPhoneAddress
        tvAddressDeliveryAddress.text = orderModel.mainAddress
        // Copies the buyer's name and phone together with the address, joined by one space, and
        // confirms this with a toast.
        tvShippingInfo.setOnDelayClickListener {
            copyToClipboard(requireContext(), "${orderModel.nameAndPhoneAddress} ${orderModel.mainAddress}")
            showToast(getString(R.string.copyed_address_buyer))
        }

        // Uses the localized shipping method name for the current app language, with the order's
        // own name passed as the default.
        tvShippingMethodName.text = getLocalizedShippingMethodName(
            defaultName = orderModel.shippingMethodName,
            lang = appLanguagePref.getCurrentAppLanguage()
        )
        tvShippingPrice.text = PriceUtils.convertLongToPrice(orderModel.shippingFee)

        // The shipping description and shipping discount rows are always hidden on this screen,
        // whatever the order data.
        tvShippingMethodDescription.setVisible(false)

        tvShippingPriceDiscount.setVisible(false)

        tvPaymentMethod.text = orderModel.getPaymentMethodDisplay(requireContext())

        // Left empty when the order has no total price, because the let returns null.
        tvMerchandiseSubtotal.text = orderModel.totalPriceOrder?.let {
            PriceUtils.convertLongToPrice(it)
        }
        tvShippingFee.text = PriceUtils.convertLongToPrice(orderModel.paymentShippingFee)
        tvShippingDiscountSubtotal.text =
            getString(
                R.string._s,
                PriceUtils.convertLongToPrice(orderModel.paymentShippingDiscount)
            )
        tvPaymentBuyer.text = PriceUtils.convertLongToPrice(orderModel.totalPriceCustomerPay)
        tvPaymentBuyer.applyGradientColorPink()

        // The shipping discount row is shown unless the discount is exactly 0.
        viewShippingDiscountSubtotal.setVisible(orderModel.paymentShippingDiscount != 0L)
        // Each system voucher is matched by its classification. DISCOUNT fills the voucher row and
        // CASH_BACK_DISCOUNT fills the cashback row, and any other value is ignored. These rows
        // are only shown here, never hidden. If two vouchers share a classification, the later
        // one's amount stays in the text.
        orderModel.systemVoucher.forEach { systemVoucher ->
            when (systemVoucher.classify_2) {
                VoucherOrder.TypeClassify.DISCOUNT -> {
                    llDiscountSystemVoucher.show()
                    tvDiscountSystemVoucher.text =
                        getString(
                            R.string._s,
                            PriceUtils.convertLongToPrice(systemVoucher.discount)
                        )
                }

                VoucherOrder.TypeClassify.CASH_BACK_DISCOUNT -> {
                    llDiscountSystemCashback.show()
                    tvDiscountSystemCashback.text =
                        getString(
                            R.string._s,
                            PriceUtils.convertLongToPrice(systemVoucher.discount)
                        )
                }

                else -> {}
            }
        }

        // Only the first shop voucher's discount is displayed, even when the list holds more than
        // one.
        if (orderModel.shopVoucher.isNotNullOrEmpty()) {
            viewDiscountShopVoucher.show()
            tvDiscountShopVoucher.text =
                getString(
                    R.string._s,
                    PriceUtils.convertLongToPrice(orderModel.shopVoucher[0].discount)
                )
        }

        // Group-buy orders show the group-buy shop discount, and other orders show the shop
        // discount from revenueInfo. A null amount still shows its row, but with empty text, and
        // only an exact 0 hides it.
        if (orderModel.isGroupBuyOrder) {
            viewDiscountGroupBuy.setVisible(
                orderModel.discountShopGroupBuy == null || orderModel.discountShopGroupBuy != 0L
            )
            tvDiscountGroupBuy.text =
                orderModel.discountShopGroupBuy?.let {
                    getString(
                        R.string._s,
                        PriceUtils.convertLongToPrice(it)
                    )
                }
        } else {
            // A null revenueInfo or shopDiscount makes the comparison with 0L true, so the row is
            // shown with empty text.
            viewDiscountShop.setVisible(orderModel.revenueInfo?.shopDiscount != 0L)
            tvDiscountShop.text =
                orderModel.revenueInfo?.shopDiscount?.let {
                    getString(
                        R.string._s,
                        PriceUtils.convertLongToPrice(it)
                    )
                }
        }
        // The second group-buy discount row is checked for every order, not only group-buy orders.
        // It is hidden only when its amount is exactly 0.
        viewDiscountBiduGroupBuy.setVisible(
            orderModel.discountBIDUGroupBuy == null || orderModel.discountBIDUGroupBuy != 0L
        )
        tvDiscountBiduGroupBuy.text =
            orderModel.discountBIDUGroupBuy?.let {
                getString(
                    R.string._s,
                    PriceUtils.convertLongToPrice(it)
                )
            }

        // The arrow is reset to pointing down on each render. The click then toggles the payment
        // details panel and picks the arrow from the panel's new visibility, showing up when open
        // and down when closed.
        ivPaymentBuyer.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_pink))
        llBuyerPayment.setOnClickListener {
            llPaymentBuyerInfo.setVisible(!(llPaymentBuyerInfo.visibility == View.VISIBLE))
            ivPaymentBuyer.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (llPaymentBuyerInfo.visibility == View.VISIBLE) {
                        R.drawable.ic_up_pink
                    } else {
                        R.drawable.ic_arrow_down_pink
                    }
                )
            )
        }

        ivRevenueDetail.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_pink))
        // This is the same toggle pattern, applied to the revenue detail panel.
        llRevenueDetail.setOnClickListener {
            llRevenueDetailInfo.setVisible(!(llRevenueDetailInfo.visibility == View.VISIBLE))
            ivRevenueDetail.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (llRevenueDetailInfo.visibility == View.VISIBLE) {
                        R.drawable.ic_up_pink
                    } else {
                        R.drawable.ic_arrow_down_pink
                    }
                )
            )
        }
        tvRevenueDetail.applyGradientColorPink()
        tvRevenueDetail.text = orderModel.revenueInfo?.revenue?.let {
            PriceUtils.convertLongToPrice(it)
        }
        // The subtotal row's visibility depends on paymentTotalPriceProduct, while its text comes
        // from totalPriceOrder.
        viewMerchandiseSubtotalRevenueDetail.setVisible(orderModel.paymentTotalPriceProduct != 0L)
        tvMerchandiseSubtotalRevenueDetail.text = orderModel.totalPriceOrder?.let {
            PriceUtils.convertLongToPrice(it)
        }
        // A null revenueInfo or shopVoucher is not equal to 0L, so the row is shown with empty
        // text in that case.
        viewDiscountShopVoucherRevenueDetail.setVisible(orderModel.revenueInfo?.shopVoucher != 0L)
        tvDiscountShopVoucherRevenueDetail.text =
            orderModel.revenueInfo?.shopVoucher?.let {
                getString(
                    R.string._s,
                    PriceUtils.convertLongToPrice(it)
                )
            }
        // This mirrors the group-buy and regular shop discount choice from the buyer payment
        // section, but fills the revenue detail views.
        if (orderModel.isGroupBuyOrder) {
            viewDiscountGroupBuyRevenueDetail.setVisible(
                orderModel.discountShopGroupBuy == null || orderModel.discountShopGroupBuy != 0L
            )
            tvDiscountGroupBuyRevenueDetail.text =
                orderModel.discountShopGroupBuy?.let {
                    getString(
                        R.string._s,
                        PriceUtils.convertLongToPrice(it)
                    )
                }
        } else {
            viewDiscountShopRevenueDetail.setVisible(orderModel.revenueInfo?.shopDiscount != 0L)
            tvDiscountShopRevenueDetail.text =
                orderModel.revenueInfo?.shopDiscount?.let {
                    getString(
                        R.string._s,
                        PriceUtils.convertLongToPrice(it)
                    )
                }
        }

        tvOrderCode.text = orderModel.orderNumber
        // Tapping the order number copies it to the clipboard and confirms with a toast.
        tvOrderCode.setOnDelayClickListener {
            copyToClipboard(requireContext(), orderModel.orderNumber)
            showToast(getString(R.string.copyed_order_code))
        }
        tvOrderTime.text = orderModel.getOrderCreateTimeFormat("HH:mm dd-MM-yyyy")

        // Each timestamp row is shown only when its raw time string is non-empty. The formatted
        // text is set only in that case, so a hidden row keeps whatever text it had before.
        viewPaymentTime.setVisible(!orderModel.paymentTime.isNullOrEmpty())
        if (!orderModel.paymentTime.isNullOrEmpty()) {
            tvPaymentTime.text = orderModel.getPaymentTimeFormat("HH:mm dd-MM-yyyy")
        }

        viewShippingTime.setVisible(!orderModel.shippingTime.isNullOrEmpty())
        if (!orderModel.shippingTime.isNullOrEmpty()) {
            tvShippingTime.text = orderModel.getShippingTimeFormat("HH:mm dd-MM-yyyy")
        }

        viewShippedTime.setVisible(!orderModel.shippedTime.isNullOrEmpty())
        if (!orderModel.shippedTime.isNullOrEmpty()) {
            tvShippedTime.text = orderModel.getShippedTimeFormat("HH:mm dd-MM-yyyy")
        }

        viewCancelTime.setVisible(!orderModel.cancelTime.isNullOrEmpty())
        if (!orderModel.cancelTime.isNullOrEmpty()) {
            tvCancelTime.text = orderModel.getCancelTimeFormat("HH:mm dd-MM-yyyy")
        }

        tvUserName.text = orderModel.userName

        // Passes the order's return information so each item row can show its refund status.
        displayProducts(
            orderItems = orderModel.orderItems,
            returnInformations = orderModel.returnInformation
        )

        viewNoteBuyer.setVisible(!orderModel.buyerNoteOrder.isNullOrEmpty())
        if (!orderModel.buyerNoteOrder.isNullOrEmpty()) {
            tvNoteBuyer.text = orderModel.buyerNoteOrder.orEmpty()
        }

        tvChatToBuyer.applyGradientColorPink()
        // Asks the view model to create or open a chat room for this order. The result arrives on
        // createRoomChatObs.
        viewChatToBuyer.setOnDelayClickListener {
            viewModel.createRoomChat(orderModel = orderModel)
        }

        viewNoteOrderDetail.setVisible(true)
        tvAddNoteOrder.applyGradientColorPink()
        tvEditNoteOrder.applyGradientColorPink()

        // The add-note entry and the existing-note view are mutually exclusive. Which one shows
        // depends on whether the seller note is null or empty.
        viewAddNoteOrder.setVisible(orderModel.sellerNoteOrder.isNullOrEmpty())
        viewNoteOrder.setVisible(!orderModel.sellerNoteOrder.isNullOrEmpty())
        if (!orderModel.sellerNoteOrder.isNullOrEmpty()) {
            tvNoteOrder.text = orderModel.sellerNoteOrder
        }

        // The add dialog limits input to 200 characters and uses a multi-line input type. It
        // passes separate actions for submit, cancel and empty input, each built with this
        // fragment and the current orderModel.
        viewAddNoteOrder.setOnDelayClickListener {
            InputValueDialog(
                context = requireContext(),
                title = getString(R.string.note),
                hint = getString(R.string.add_note),
                typeInput = InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                maxLength = 200,
                submitText = getString(R.string.done),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = ChangeOrderNoteAction(this, orderModel),
                onCancelCallback = NoteDialogDismissAction,
                onEmptyCallback = SetEmptyOrderNoteAction(this, orderModel)
            ).show()
        }

        // The edit dialog is pre-filled with the current seller note. It sets no input type or
        // length limit, and it uses its own replace, dismiss and clear actions.
        tvEditNoteOrder.setOnDelayClickListener {
            InputValueDialog(
                context = requireContext(),
                title = getString(R.string.note),
                hint = getString(R.string.add_note),
                content = orderModel.sellerNoteOrder,
                submitText = getString(R.string.done),
                cancelText = getString(R.string.cancel),
                onSubmitCallback = ReplaceOrderNoteAction(this, orderModel),
                onCancelCallback = NoteReplaceDismissAction,
                onEmptyCallback = ClearOrderNoteAction(this, orderModel)
            ).show()
        }

        // The divider between the two action buttons is shown only when both a main and a second
        // action exist.
        viewLineCenterAction.setVisible(
            orderModel.orderDetailMainAction != null && orderModel.orderDetailSecondAction != null
        )
        // The action bar shows when isDisableLlAction returns true, so a true result means visible
        // despite the name.
        llAction.setVisible(
            isDisableLlAction(orderModel)
        )
        viewMainAction.setVisible(
            isDisableMainAction(orderModel)
        )
        orderModel.orderDetailMainAction?.let { mainActionType ->
            tvMainAction.applyGradientColorPink()
            tvMainAction.text = orderModel.orderDetailMainAction?.let {
                getString(it.buttonNameRes)
            }
            // OrderMainActionClick picks what the button does from the main action type.
            viewMainAction.setOnDelayClickListener(OrderMainActionClick(orderModel, this))
        }

        tvSecondAction.setVisible(
            isDisableSecondAction(orderModel)
        )

        // The button text comes from the second action's string resource. When there is no second
        // action, the text is left as it was.
        orderModel.orderDetailSecondAction?.let {
            tvSecondAction.text = orderModel.orderDetailSecondAction?.let {
                getString(it.buttonNameRes)
            }
        }
        // The action type is read when tapped (see OrderDetailSecondActionHandler).
        tvSecondAction.setOnDelayClickListener(OrderDetailSecondActionHandler(orderModel, this))
    }

    /**
     * Rebuilds the product list from scratch by removing old rows and clearing the print lines.
     * Then it inflates one row per item, in order, and appends it to the list.
     */
    private fun displayProducts(
        orderItems: List<OrderItem>,
        returnInformations: ReturnInformations? = null
    ) {
        val itemModels = orderItems.map { OrderItemModel(orderItem = it) }

        productsLinearLayout.removeAllViews()
        listProductInfoToPrint.clear()
        itemModels.forEachIndexed { index, orderItemModel ->
            val refundItem = returnInformations?.refundItems?.lastOrNull {
                it.itemId == orderItemModel.orderItemId
            }

            listProductInfoToPrint.add(
                "- ${orderItemModel.productName}" +
                        "${if (orderItemModel.isHaveVariant) " (${orderItemModel.variantString}, SL: " else " (SL: "}" +
                        "${orderItemModel.quantity})"
            )

            val itemProductView = requireContext().inflateView(R.layout.item_product_order_manager_seller)
            itemProductView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every row except the last gets a bottom margin of 16 converted through toPx, so
                // there is no extra gap below the list.
                setMargins(0, 0, 0, if (index == itemModels.lastIndex) 0 else toPx(16f, context = itemProductView.context))
            }

            itemProductView.findViewById<ImageView>(R.id.ivProductGroupBuyTag).setVisible(orderItemModel.isGroupBuyOrder)

            itemProductView.findViewById<TextView>(R.id.tvDiscountOrderPercent).let { currentView ->
                currentView.setVisible(!orderItemModel.isGroupBuyOrder && orderItemModel.discountPercent != 0L)
                currentView.text = "${orderItemModel.discountPercent}%"
            }

            itemProductView.findViewById<ImageView>(R.id.ivProductImage)
                .loadImageProduct(
                    imageLink = orderItemModel.productImage.orEmpty(),
                )

            itemProductView.findViewById<TextView>(R.id.tvProductName).text = orderItemModel.productName
            itemProductView.findViewById<TextView>(R.id.tvProductQuantity).text =
                itemProductView.context.getString(R.string.x_d, orderItemModel.quantity)
            // Group-buy items show the group-buy price, with the regular product price struck
            // through beside it. Other items show the product price, with the before-sale price
            // struck through.
            if (orderItemModel.isGroupBuyOrder) {
                itemProductView.findViewById<TextView>(R.id.tvProductPrice).text =
                    orderItemModel.priceGroupBuyOrderString
            } else {
                itemProductView.findViewById<TextView>(R.id.tvProductPrice).text =
                    orderItemModel.productPriceString
            }

            itemProductView.findViewById<TextView>(R.id.tvBeforeSalePrice).apply {
                if (orderItemModel.isGroupBuyOrder) {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = orderItemModel.productPriceString
                } else {
                    // The condition passed to setInVisible is true only when a before-sale price
                    // string exists and the raw before-sale price is null or differs from the
                    // product price. For example, 120 against 100 gives true, and 100 against 100
                    // gives false.
                    setInVisible(
                        !orderItemModel.beforeSaleProductPriceString.isNullOrEmpty() && (
                                orderItemModel.beforeSaleProductPrice == null ||
                                        orderItemModel.beforeSaleProductPrice != orderItemModel.productPrice
                                )
                    )

                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = orderItemModel.beforeSaleProductPriceString
                }
            }

            itemProductView.findViewById<TextView>(R.id.tvNumberOfUsesOrderGroupBuy)
                .setVisible(orderItemModel.numberOfMemberOrderGroupBuy != null)
            orderItemModel.numberOfMemberOrderGroupBuy?.let {
                itemProductView.findViewById<TextView>(R.id.tvNumberOfUsesOrderGroupBuy).text =
                    getString(R.string.buy_in_d_person_group, it)
            }

            // The group-buy box needs a group-buy item with at least one member. The leader avatar
            // and name come from the member whose role equals the OWNER value, and if more than
            // one matches, the last one wins.
            val listMemberOrderRoom = orderItemModel.orderRoom?.members
            itemProductView.findViewById<LinearLayout>(R.id.llGroupBuy).setVisible(
                orderItemModel.isGroupBuyOrder && listMemberOrderRoom.isNotNullOrEmpty()
            )
            if (listMemberOrderRoom != null) {
                listMemberOrderRoom.forEach { member ->
                    if (member.role == MemberOrderRoom.RoleType.OWNER.value) {
                        itemProductView.findViewById<CircleImageView>(R.id.ivLeaderAvatar)
                            .loadImageProduct(
                                imageLink = member.avatar.orEmpty()
                            )
                        itemProductView.findViewById<TextView>(R.id.tvLeaderName).text = member.name
                    }
                }
            }

            // The first argument is the member count and the second is the group size from
            // numberOfMemberOrderGroupBuy, passed through getDefault.
            itemProductView.findViewById<TextView>(R.id.tvNumberOfMember).text =
                getString(
                    R.string.s_s_joiner,
                    listMemberOrderRoom?.size.toString(),
                    getDefault(orderItemModel.numberOfMemberOrderGroupBuy).toString()
                )

            // The variation is read for the current app language. The row shows the
            // variation_format text only when that value is non-empty.
            itemProductView.findViewById<TextView>(R.id.tvProductVariation).let { productVariationTv ->
                productVariationTv.setInVisible(orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty())
                if (orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty()) {
                    productVariationTv.text =
                        itemProductView.context.getString(
                            R.string.variation_format,
                            orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                        )
                }
            }

            // The refund detail area and status tag are shown only when a refund entry matches
            // this item. Their text, text color and background come from a ReturnOrderItemModel
            // built from the item and the return information.
            itemProductView.findViewById<FrameLayout>(R.id.viewRefundDetail)
                .setVisible(refundItem != null)
            itemProductView.findViewById<TextView>(R.id.tvRefundStatus)
                .setVisible(refundItem != null)
            refundItem?.let {
                val returnOrderItemModel = ReturnOrderItemModel(
                    orderItemModel = orderItemModel,
                    returnInformations = returnInformations
                )
                itemProductView.findViewById<TextView>(R.id.tvRefundStatus).text =
                    returnOrderItemModel.getStatusToString(itemProductView.context)
                itemProductView.findViewById<TextView>(R.id.tvRefundStatus)
                    .setColorText(returnOrderItemModel.colorResStatus)
                itemProductView.findViewById<TextView>(R.id.tvRefundStatus)
                    .setBackgroundResource(returnOrderItemModel.backgroundColorResStatus)
            }

            // Tapping a row opens the product through the deep link product/<productId>.
            itemProductView.setOnDelayClickListener {
                startActivity(
                    DeepLinkInApp.getIntentDeepLink("product/${orderItemModel.productId}")
                )
            }

            // Opens the return detail screen for this order and item, but only when a refund entry
            // exists. Its result comes back under REQUEST_CODE_RETURN_ORDER_RESULT.
            itemProductView.findViewById<AppCompatTextView>(R.id.tvRefundDetail)
                .setOnDelayClickListener {
                    refundItem?.let {
                        startActivityForResult(
                            IntentActivity.getIntent(
                                requireContext(),
                                SellerReturnOrderDetailFragment::class.java,
                                Bundle().apply {
                                    putString(EXTRA_ORDER_ID, orderId)
                                    putString("extra-order-item-id", orderItemModel.orderItemId)
                                }
                            ),
                            REQUEST_CODE_RETURN_ORDER_RESULT
                        )
                    }
                }

            productsLinearLayout.addView(itemProductView)
        }
    }

    /**
     * The result controls whether the action bar is visible. For group-buy orders, it is true when
     * the first item's room member count equals the first group's member target, for example 3
     * members against a target of 3. It is also true when both values are null. For other orders,
     * it is false when the main action is contact-buyer or the second action is waiting-confirm.
     */
    private fun isDisableLlAction(orderModel: OrderModel): Boolean {
        return if (orderModel.isGroupBuyOrder) {
            orderModel.orderItems[0].orderRoom?.members?.size == orderModel.orderItems[0].product?.groupBuy?.groups?.get(0)?.numberOfMember
        } else {
            !(
                    orderModel.orderDetailMainAction == OrderModel.OrderDetailMainAction.TYPE_CONTACT_BUYER ||
                            orderModel.orderDetailSecondAction == OrderModel.OrderDetailSecondAction.TYPE_WAITING_CONFIRM
                    )
        }
    }

    /**
     * For group-buy orders, this uses the same member-count check as the action bar. For other
     * orders, the main button is visible only when a main action exists and it is not
     * contact-buyer.
     */
    private fun isDisableMainAction(orderModel: OrderModel): Boolean {
        return if (orderModel.isGroupBuyOrder) {
            orderModel.orderItems[0].orderRoom?.members?.size == orderModel.orderItems[0].product?.groupBuy?.groups?.get(0)?.numberOfMember
        } else {
            (orderModel.orderDetailMainAction != OrderModel.OrderDetailMainAction.TYPE_CONTACT_BUYER && orderModel.orderDetailMainAction != null)
        }
    }

    /**
     * The second button is visible only for orders that are not group buy, and only when the
     * second action is cancel, buyer-cancel or print.
     */
    private fun isDisableSecondAction(orderModel: OrderModel): Boolean {
        return !orderModel.isGroupBuyOrder &&
                (
                        orderModel.orderDetailSecondAction == OrderModel.OrderDetailSecondAction.TYPE_CANCEL_ORDER ||
                                orderModel.orderDetailSecondAction == OrderModel.OrderDetailSecondAction.TYPE_CANCEL_BUYER_CANCEL_ORDER ||
                                orderModel.orderDetailSecondAction == OrderModel.OrderDetailSecondAction.TYPE_PRINT_ORDER
                        )
    }

    /**
     * Stores the click in a field and returns a weak reference to it. The field holds just one
     * handler, so each call replaces the previous one, and only the most recently built span stays
     * backed by a strong reference.
     */
    private fun <T : Any> keepHighLightClick(click: T): WeakReference<T> {
        statusHighLightClick = click
        return WeakReference(click)
    }

    /**
     * Uses requireView, so it must only be called while the fragment's view exists. Loading shows
     * the loading view and hides both the action bar and the order details, and finishing loading
     * reverses this.
     */
    private fun updateUI(isLoading: Boolean = false) = with(requireView()) {
        viewLoading.setVisible(isLoading)
        viewAction.setVisible(!isLoading)
        viewOrderDetail.setVisible(!isLoading)
    }

    /**
     * Sets RESULT_OK with EXTRA_UPDATE_ORDER_STATUS_RESULT set to true, then finishes the
     * activity. The result must be set before finish so the caller receives it.
     */
    internal fun finishResultOK() {
        activity?.let {
            val returnIntent = Intent()
            returnIntent.putExtra(
                EXTRA_UPDATE_ORDER_STATUS_RESULT,
                true
            )
            it.setResult(Activity.RESULT_OK, returnIntent)
        }
        activity?.finish()
    }

    /**
     * Acts only on RESULT_OK. Each known request code has its own boolean extra, and when that
     * extra is true the same updated-status result is passed on to the caller and the activity
     * closes. Any other result code or unknown request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CODE_PREPARE_ORDER_RESULT -> {
                        // A returned prepare screen counts only when "extra-prepare-result" is
                        // true.
                        if (data?.getBooleanExtra("extra-prepare-result", false) == true) {
                            activity?.let {
                                val returnIntent = Intent()
                                returnIntent.putExtra(
                                    EXTRA_UPDATE_ORDER_STATUS_RESULT,
                                    true
                                )
                                it.setResult(Activity.RESULT_OK, returnIntent)
                            }
                            activity?.finish()
                        }
                    }
                    REQUEST_CODE_RATING_BUYER_RESULT -> {
                        // The buyer review screen must return "extra-rating-buyer-result" set to
                        // true.
                        if (data?.getBooleanExtra("extra-rating-buyer-result", false) == true) {
                            activity?.let {
                                val returnIntent = Intent()
                                returnIntent.putExtra(
                                    EXTRA_UPDATE_ORDER_STATUS_RESULT,
                                    true
                                )
                                it.setResult(Activity.RESULT_OK, returnIntent)
                            }
                            activity?.finish()
                        }
                    }
                    REQUEST_CODE_RETURN_ORDER_RESULT -> {
                        // The return detail screen reports through the same
                        // EXTRA_UPDATE_ORDER_STATUS_RESULT key that this fragment sends to its own
                        // caller.
                        if (data?.getBooleanExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, false) == true) {
                            activity?.let {
                                val returnIntent = Intent()
                                returnIntent.putExtra(
                                    EXTRA_UPDATE_ORDER_STATUS_RESULT,
                                    true
                                )
                                it.setResult(Activity.RESULT_OK, returnIntent)
                            }
                            activity?.finish()
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * These are the argument and result keys shared with the screens this fragment opens. The
     * three request codes tell their results apart in onActivityResult.
     */
    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
        const val EXTRA_SHIPPING_CODE = "extra-shipping-code"
        /**
         * Callers read this boolean from the result intent. It is true whenever this screen
         * finishes after the order changed.
         */
        const val EXTRA_UPDATE_ORDER_STATUS_RESULT = "extra-update-order-status-result"
        const val REQUEST_CODE_PREPARE_ORDER_RESULT = 1111
        const val REQUEST_CODE_RATING_BUYER_RESULT = 1222
        const val REQUEST_CODE_RETURN_ORDER_RESULT = 1333
    }
}

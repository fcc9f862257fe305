/*
 * Shows one order's full detail screen and routes the buyer's follow-up actions from it.
 * onViewCreated wires the fixed listeners and the LiveData observers, shows the loading state and
 * asks OrderDetailViewModel for the order. Each Success state rebuilds every section through
 * displayOrderUI and its helpers for products, vouchers and grouped orders, all read from an
 * OrderModel wrapper. Cancel, confirm-shipped, payment-method and review outcomes lead back to a
 * fresh getOrderDetail call, so the screen is redrawn from a newly fetched copy rather than
 * patched in place. Results the caller needs are reported with setResult on the host activity,
 * using the companion's extra keys.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getLocalizedShippingMethodName
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setBackgroundTintColor
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setNavigationBarColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderHighLightEvent
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.OrderStatusProcessView
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.contact.ContactBIDUDialog
import com.dalvivo.ecommerce.module.order.OrderItemModel
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.cancel.detail.CancelOrderDetailFragment
import com.dalvivo.ecommerce.module.order.return_refund.ReturnOrderItemModel
import com.dalvivo.ecommerce.module.order.shipping.ShippingInfoOrderFragment
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel
import com.dalvivo.ecommerce.module.payment.PaymentActivity
import com.dalvivo.ecommerce.module.payment.method.PaymentMethodActivity
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.RefundItem
import com.dalvivo.ecommerce.pojo.model.VoucherOrder
import com.dalvivo.ecommerce.utils.FireBaseSupport
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects appLanguagePref into this fragment when it attaches, because of the entry-point
 * annotation. The host activity must also be a Hilt entry point for that injection to succeed.
 */
@AndroidEntryPoint
class OrderDetailFragment : BaseEcommerceFragment() {
    /**
     * Keys and codes shared with callers. The argument key is read back by orderId, and the result
     * keys are what this fragment puts into its host activity's result intent.
     */
    companion object {

        /**
         * Argument key for the order id. The same key is reused when handing the id to
         * ShippingInfoOrderFragment.
         */
        const val EXTRA_ORDER_ID = "extra-order-id"

        /**
         * Result extras set on the host activity. EXTRA_ORDER_ID_RESULT carries this order's id.
         * The two Boolean flags tell the caller the order status changed; the WHEN_REVIEW variant
         * is set only after a review succeeded.
         */
        const val EXTRA_ORDER_ID_RESULT = "extra-order-id-result"
        const val EXTRA_UPDATE_ORDER_STATUS_RESULT = "extra-update-order-status-result"
        const val EXTRA_UPDATE_ORDER_STATUS_WHEN_REVIEW_RESULT =
            "extra-update-order-status-when-review-result"

        /**
         * Request codes matched in onActivityResult. A RESULT_OK result with either code can
         * finish the host activity instead of reloading the order.
         */
        const val REQUEST_CODE_REVIEW_ORDER = 1222
        const val REQUEST_CODE_RETURN_ORDER = 2222

        /**
         * Puts the order id into the arguments Bundle, so it survives fragment recreation. The
         * parameter is non-null, but orderId still treats a missing argument as null.
         */
        fun newInstance(orderId: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ORDER_ID, orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Supplies the current app language for localized shipping-method names and product variation
     * texts. It is only valid after Hilt injection and is first read when order data is drawn.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Fragment-scoped ViewModel, so in-flight requests and their LiveData states survive
     * configuration changes. The latest state is delivered again to observers registered after the
     * view is recreated.
     */
    internal val viewModel: OrderDetailViewModel by viewModels()

    /**
     * Read from the arguments on first access and cached after that. It is null when the fragment
     * was created without EXTRA_ORDER_ID; every orderId?.let block below then skips its work.
     */
    internal val orderId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    // Keeps the status description's click handler reachable while its span only holds it weakly.
    private var statusHighLightClick: Any? = null

    override fun layoutId(): Int {
        return R.layout.fragment_order_detail
    }


    /**
     * Setup order matters here. Listeners and observers are registered before the first fetch.
     * updateUI(true) runs before getOrderDetail, so the detail and action areas stay hidden while
     * the request is pending.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        activity?.setNavigationBarColor(R.color.colorGrayCod)

        setEventListener()

        // Observers are tied to viewLifecycleOwner. They stop when the view is destroyed and are
        // added again on the next onViewCreated without stacking duplicates.
        registerViewModelObs()

        updateUI(true)

        // The detail request starts only when an id was passed. Its states arrive through
        // getOrderDetailObs.
        orderId?.let {
            viewModel.getOrderDetail(it)
        }
    }

    /**
     * Listeners that do not depend on order data. They are set once per view rather than on every
     * reload in displayOrderUI.
     */
    private fun setEventListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // Opens the shipping-tracking screen in a generic IntentActivity host. The order id goes
        // in under the same EXTRA_ORDER_ID key this fragment reads.
        requireView().findViewById<LinearLayout>(R.id.itemShippingInfo)
            .setOnDelayClickListener {
                orderId?.let {
                    startActivity(
                        IntentActivity.getIntent(requireContext(),
                            ShippingInfoOrderFragment::class.java,
                            Bundle().apply {
                                putString(EXTRA_ORDER_ID, it)
                            })
                    )
                }
            }
    }

    /**
     * Each observer maps a ViewModel state to UI: Loading shows progress, Failed shows the
     * message, and Success either redraws or navigates. The full-content swap in updateUI is used
     * only for the detail fetch; the other actions use the showLoading and hideLoading pair.
     */
    private fun registerViewModelObs() {
        // Loading hides the content behind viewLoading. Success reveals the content and redraws
        // everything. Failed also reveals the content, then calls onBackPressed from the dialog's
        // callback, since there is no order to show.
        viewModel.getOrderDetailObs.observe(viewLifecycleOwner) {
            if (it is OrderDetailViewModel.GetOrderDetailState.Loading) {
                updateUI(true)
            } else if (it is OrderDetailViewModel.GetOrderDetailState.Success) {
                updateUI(false)
                displayOrderUI(it.order)
            } else if (it is OrderDetailViewModel.GetOrderDetailState.Failed) {
                updateUI(false)
                showToastDialogCallback(it.message) {
                    activity?.onBackPressed()
                }
            }
        }

        // After a successful cancel, the order is fetched again from the dialog callback. The new
        // status, timeline and actions therefore come from the server instead of being patched
        // locally. A failure only shows the message and keeps the current view.
        viewModel.cancelOrderObs.observe(viewLifecycleOwner) {
            if (it is OrderDetailViewModel.CancelOrderState.Loading) {
                showLoading()
            } else if (it is OrderDetailViewModel.CancelOrderState.Success) {
                hideLoading()

                showToastDialogCallback(getString(R.string.confirm_cancel_order_success)) {
                    orderId?.let {
                        viewModel.getOrderDetail(it)
                    }
                }
            } else if (it is OrderDetailViewModel.CancelOrderState.Failed) {
                hideLoading()

                showToast(it.message)
            }
        }

        // Same flow as cancel. Confirming receipt reloads the order from the success dialog's
        // callback, which redraws the status and recomputes which actions OrderModel offers.
        viewModel.confirmShippedOderObs.observe(viewLifecycleOwner) {
            if (it is OrderDetailViewModel.ConFirmShippedOrderState.Loading) {
                showLoading()
            } else if (it is OrderDetailViewModel.ConFirmShippedOrderState.Success) {
                hideLoading()

                showToastDialogCallback(getString(R.string.confirm_shipped_order_success)) {
                    orderId?.let {
                        viewModel.getOrderDetail(it)
                    }
                }
            } else if (it is OrderDetailViewModel.ConFirmShippedOrderState.Failed) {
                hideLoading()

                showToast(it.message)
            }
        }

        // Chat opens only after the room request succeeds. The room id and order id come from the
        // Success state, and the user joins as TYPE_BUYER.
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            if (it is OrderDetailViewModel.CreateRoomChatState.Loading) {
                showLoading()
            } else if (it is OrderDetailViewModel.CreateRoomChatState.Failed) {
                showToast(it.message)
                hideLoading()
            } else if (it is OrderDetailViewModel.CreateRoomChatState.Success) {
                hideLoading()

                ChatActivity.startActivity(
                    requireContext(),
                    chatRoomId = it.chatRoom.id,
                    roleUser = RoleUserType.TYPE_BUYER.value,
                    orderId = it.orderModel.orderId
                )
            }
        }

        // Handles a retried payment. On Success with a URL, the payment page opens with the
        // method's query name. A null URL only hides the loading indicator. Any state not listed
        // also hides it, so progress is not left showing.
        viewModel.requestPaymentOrderObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BasePaymentViewModel.RequestPaymentOrderState.Error -> {
                    showToast(state.message)
                    hideLoading()
                }
                is BasePaymentViewModel.RequestPaymentOrderState.Loading -> {
                    showLoading()
                }
                is BasePaymentViewModel.RequestPaymentOrderState.Success -> {
                    hideLoading()

                    state.paymentURL?.let { url ->
                        PaymentActivity.startActivity(
                            context = requireContext(),
                            paymentMethodType = state.paymentMethod.nameQuery,
                            paymentURL = url
                        )
                    }
                }
                else -> {
                    hideLoading()
                }
            }
        }

        // Only Success is handled: the order is fetched again so the payment method, totals and
        // actions reflect the new method. Other states produce no UI here.
        viewModel.changePaymentMethodObs.observe(viewLifecycleOwner) {
            if (it is OrderDetailViewModel.ChangePaymentMethodState.Success) {
                orderId?.let { id ->
                    viewModel.getOrderDetail(id)
                }
            }
        }
    }

    /**
     * Redraws the whole detail view from one Order. It runs on each successful fetch, so every
     * setter overwrites earlier values and every dynamic container is cleared before refilling.
     * Listeners are replaced on each call and capture the orderModel and order of that call.
     */
    private fun displayOrderUI(order: Order) {
        // OrderModel derives display values from the raw Order: the status wrapper, totals, flags
        // such as enableChatToShop, and the action types. The code below reads from it, except for
        // the review filter and the handlers that need the raw order.
        val orderModel = OrderModel(order)
        requireView().findViewById<ConstraintLayout>(R.id.viewOrderStatus).setVisible(true)
        orderModel.getOrderStatusWrapper(requireContext()).also {
            val status = it.status

            requireView().findViewById<AppCompatImageView>(R.id.ivDotStatus1).setBackgroundTintColor(
                if (status >= 1) it.color else R.color.colorSilver
            )
            requireView().findViewById<AppCompatImageView>(R.id.ivDotStatus2).setBackgroundTintColor(
                if (status >= 2) it.color else R.color.colorSilver
            )
            requireView().findViewById<AppCompatImageView>(R.id.ivDotStatus3).setBackgroundTintColor(
                if (status >= 3) it.color else R.color.colorSilver
            )
            requireView().findViewById<AppCompatImageView>(R.id.ivDotStatus4).setBackgroundTintColor(
                if (status >= 4) it.color else R.color.colorSilver
            )
            requireView().findViewById<AppCompatImageView>(R.id.ivDotStatus5).setBackgroundTintColor(
                if (status >= 5) it.color else R.color.colorSilver
            )

            requireView().findViewById<View>(R.id.viewProcessStatus1).setVisible(status >= 1)
            requireView().findViewById<View>(R.id.viewProcessStatus2).setVisible(status >= 2)
            requireView().findViewById<View>(R.id.viewProcessStatus3).setVisible(status >= 3)
            requireView().findViewById<View>(R.id.viewProcessStatus4).setVisible(status >= 4)
            requireView().findViewById<View>(R.id.viewProcessStatus5).setVisible(status >= 5)

            // Colors are set on hidden lines too. Visibility alone decides how far the colored bar
            // reaches.
            requireView().findViewById<View>(R.id.viewProcessStatus1)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), it.color))
            requireView().findViewById<View>(R.id.viewProcessStatus2)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), it.color))
            requireView().findViewById<View>(R.id.viewProcessStatus3)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), it.color))
            requireView().findViewById<View>(R.id.viewProcessStatus4)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), it.color))
            requireView().findViewById<View>(R.id.viewProcessStatus5)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), it.color))

            // At most one process icon is visible: the one whose index equals the status. All five
            // still receive the same corner color and icon, so whichever one is visible is drawn
            // correctly.
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus1).setVisible(
                status == 1
            )
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus2).setVisible(
                status == 2
            )
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus3).setVisible(
                status == 3
            )
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus4).setVisible(
                status == 4
            )
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus5).setVisible(
                status == 5
            )

            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus1)
                .setCornerColor(it.color)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus2)
                .setCornerColor(it.color)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus3)
                .setCornerColor(it.color)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus4)
                .setCornerColor(it.color)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus5)
                .setCornerColor(it.color)

            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus1)
                .setIcon(it.process)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus2)
                .setIcon(it.process)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus3)
                .setIcon(it.process)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus4)
                .setIcon(it.process)
            requireView().findViewById<OrderStatusProcessView>(R.id.viewIconProcessStatus5)
                .setIcon(it.process)

            requireView().findViewById<AppCompatImageView>(R.id.ivOrderStatus)
                .setImageResource(it.icon)
            requireView().findViewById<TextView>(R.id.tvOrderStatus).text = it.title

            // Without a processAction the description is plain text. With one, the action's text
            // is highlighted inside the description. PAYMENT only restyles it, while RATING and
            // CONTACT make it tappable.
            if (it.processAction == null) {
                requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
                    it.description
            } else {
                when (it.processAction.type) {
                    // Highlighted in semi-bold and a dusty gray, but not clickable, so no movement
                    // method is set for this case.
                    OrderModel.OrderStatusWrapper.ProcessActionType.PAYMENT -> {
                        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
                            it.description.spannableBuilderV2(
                                highLight = it.processAction.text,
                                textSize = 14F.toPx(requireContext()).toFloat(),
                                color = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorGrayDusty
                                ),
                                typeface = ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.lexend_semi_bold
                                ) ?: Typeface.DEFAULT
                            )
                    }
                    // The tap opens the rating flow for this order. The handler passes through
                    // keepHighLightClick, so the span gets a WeakReference. Each new render
                    // replaces the pinned handler with the latest one.
                    OrderModel.OrderStatusWrapper.ProcessActionType.RATING -> {
                        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
                            it.description.spannableBuilderHighLightEvent(
                                highLight = it.processAction.text,
                                highLightClick = keepHighLightClick {
                                    requestOpenRatingOrder(order)
                                },
                                textSize = 14F.toPx(requireContext()).toFloat(),
                                color = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorGrayCod
                                ),
                                typeface = ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.lexend_regular
                                ) ?: Typeface.DEFAULT
                            )

                        // LinkMovementMethod is what lets a TextView dispatch taps to a
                        // ClickableSpan. Without it, the highlighted text would render but ignore
                        // clicks.
                        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).movementMethod =
                            LinkMovementMethod.getInstance()
                    }
                    // The tap opens the contact dialog. The phone number is read from
                    // FireBaseSupport.contactInfo when the tap happens, not when the text is
                    // rendered.
                    OrderModel.OrderStatusWrapper.ProcessActionType.CONTACT -> {
                        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text =
                            it.description.spannableBuilderHighLightEvent(
                                highLight = it.processAction.text,
                                highLightClick = keepHighLightClick {
                                    ContactBIDUDialog(FireBaseSupport.contactInfo.phoneNumber).show(
                                        parentFragmentManager, "javaClass"
                                    )
                                },
                                textSize = 14F.toPx(requireContext()).toFloat(),
                                color = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorGrayCod
                                ),
                                typeface = ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.lexend_regular
                                ) ?: Typeface.DEFAULT
                            )

                        requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).movementMethod =
                            LinkMovementMethod.getInstance()
                    }
                    else -> {}
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvNameAndPhoneDeliveryAddress).text =
            orderModel.nameAndPhoneAddress
        requireView().findViewById<TextView>(R.id.tvAddressDeliveryAddress).text =
            orderModel.mainAddress

        // Copies the name, phone and address as one string joined by a single space, then confirms
        // with a toast.
        requireView().findViewById<TextView>(R.id.tvShippingInfo).setOnDelayClickListener {
            requireContext().copyToClipboard(orderModel.nameAndPhoneAddress + " " + orderModel.mainAddress)
            showToast(getString(R.string.copyed_address_buyer))
        }

        // Items still waiting for feedback. The view-review entry shows only when this list is
        // empty: every item has feedback, or the order has no items. A null item list also gives
        // an empty list.
        val canReviewOrderItems = order.orderItems?.filter {
            val isReview = it.isFeedback.getDefault()
            !isReview
        } ?: listOf()

        requireView().findViewById<LinearLayout>(R.id.viewViewReview)
            .setVisible(canReviewOrderItems.isEmpty())
        requireView().findViewById<TextView>(R.id.tvViewReview).applyGradientColorPink()
        // This listener is set even when the entry is hidden. It opens the order's review list
        // under the key extra_order_id, which is a different key from EXTRA_ORDER_ID.
        requireView().findViewById<LinearLayout>(R.id.viewViewReview)
            .setOnDelayClickListener {
                orderId?.let {
                    val intent =
                        IntentActivity.getIntent(requireContext(), OrderReviewFragment::class.java)

                    intent.putExtra("extra_order_id", orderId)

                    startActivity(intent)
                }
            }

        // The shipping method name is localized for the app language current at the time the order
        // is drawn.
        requireView().findViewById<TextView>(R.id.tvShippingMethodName).text =
            orderModel.shippingMethodName.getLocalizedShippingMethodName(
                appLanguage = appLanguagePref.getCurrentAppLanguage()
            )
        requireView().findViewById<TextView>(R.id.tvShippingPrice).text =
            PriceUtils.convertLongToPrice(orderModel.shippingFee)

        // The method description and the shipping-price discount text are hidden on every render
        // of this screen.
        requireView().findViewById<TextView>(R.id.tvShippingMethodDescription).setVisible(false)
        requireView().findViewById<TextView>(R.id.tvShippingPriceDiscount).setVisible(false)
        requireView().findViewById<TextView>(R.id.tvPaymentMethod).text =
            orderModel.getPaymentMethodDisplay(requireContext())
        requireView().findViewById<TextView>(R.id.tvMerchandiseSubtotal).text =
            PriceUtils.convertLongToPrice(orderModel.paymentTotalPriceProduct)
        requireView().findViewById<TextView>(R.id.tvShippingFee).text =
            PriceUtils.convertLongToPrice(orderModel.paymentShippingFee)
        // Both discount amounts are formatted through the _s string resource. Each discount row
        // shows only when its amount is not 0L, so a zero discount hides the row and any other
        // value, negative included, shows it.
        requireView().findViewById<TextView>(R.id.tvShippingDiscountSubtotal).text =
            getString(
                R.string._s,
                PriceUtils.convertLongToPrice(orderModel.paymentShippingDiscount)
            )
        requireView().findViewById<TextView>(R.id.tvMerchandiseDiscountSubtotal).text =
            getString(
                R.string._s,
                PriceUtils.convertLongToPrice(orderModel.paymentTotalVoucherDiscount)
            )
        requireView().findViewById<AppCompatTextView>(R.id.tvOrderTotal).text =
            PriceUtils.convertLongToPrice(orderModel.paymentTotalPrice)

        requireView().findViewById<LinearLayout>(R.id.viewShippingDiscountSubtotal)
            .setVisible(orderModel.paymentShippingDiscount != 0L)
        requireView().findViewById<LinearLayout>(R.id.viewMerchandiseDiscountSubtotal)
            .setVisible(orderModel.paymentTotalVoucherDiscount != 0L)
        requireView().findViewById<AppCompatTextView>(R.id.tvOrderTotal).applyGradientColorPink()

        // The price breakdown starts collapsed, with a down arrow, on every redraw. This holds
        // even if the user had expanded it before a reload.
        requireView().findViewById<LinearLayout>(R.id.viewOrderSubPrice)
            .setVisible(false)

        requireView().findViewById<AppCompatImageView>(R.id.ivArrowOrderTotal)
            .setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_pink)
            )
        // Toggles the breakdown first, then reads the visibility it just set to pick the arrow;
        // the order of these two steps matters. For example, hidden becomes VISIBLE, so the up
        // arrow shows. Tapping again hides the breakdown and restores the down arrow.
        requireView().findViewById<LinearLayout>(R.id.viewOrderTotal).setOnDelayClickListener {
            requireView().findViewById<LinearLayout>(R.id.viewOrderSubPrice)
                .setVisible(!(requireView().findViewById<LinearLayout>(R.id.viewOrderSubPrice).visibility == View.VISIBLE))

            requireView().findViewById<AppCompatImageView>(R.id.ivArrowOrderTotal)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (requireView().findViewById<LinearLayout>(R.id.viewOrderSubPrice).visibility == View.VISIBLE) R.drawable.ic_arrow_up_pink else R.drawable.ic_arrow_down_pink
                    )
                )
        }

        // Tapping the order number copies it to the clipboard and confirms with a toast.
        requireView().findViewById<TextView>(R.id.tvOrderCode).text = orderModel.orderNumber
        requireView().findViewById<TextView>(R.id.tvOrderCode).setOnDelayClickListener {
            requireContext().copyToClipboard(orderModel.orderNumber)
            showToast(getString(R.string.copyed_order_code))
        }

        // Creation time always shows. The payment, shipping, shipped and cancel rows appear only
        // when OrderModel's matching isShow flag is true, and their text is set only in that case.
        // All of them use the 24-hour pattern HH:mm dd-MM-yyyy.
        requireView().findViewById<LinearLayout>(R.id.viewOrderTime).setVisible(true)
        requireView().findViewById<TextView>(R.id.tvOrderTime).text =
            orderModel.getTimeCreateOrderFormat("HH:mm dd-MM-yyyy")

        requireView().findViewById<LinearLayout>(R.id.viewPaymentTime)
            .setVisible(orderModel.isShowTimePayment)
        if (orderModel.isShowTimePayment) {
            requireView().findViewById<TextView>(R.id.tvPaymentTime).text =
                orderModel.getTimePaymentFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewShippingTime)
            .setVisible(orderModel.isShowShippingTime)
        if (orderModel.isShowShippingTime) {
            requireView().findViewById<TextView>(R.id.tvShippingTime).text =
                orderModel.getTimeShippingFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewShippedTime)
            .setVisible(orderModel.isShowShippedTime)
        if (orderModel.isShowShippedTime) {
            requireView().findViewById<TextView>(R.id.tvShippedTime).text =
                orderModel.getTimeShippedFormat("HH:mm dd-MM-yyyy")
        }
        requireView().findViewById<LinearLayout>(R.id.viewCancelTime)
            .setVisible(orderModel.isShowCancelTime)
        if (orderModel.isShowCancelTime) {
            requireView().findViewById<TextView>(R.id.tvCancelTime).text =
                orderModel.getTimeCancelFormat("HH:mm dd-MM-yyyy")
        }

        // Seller header, with the best-seller and official badges toggled by OrderModel's flags.
        requireView().findViewById<AppCompatTextView>(R.id.tvShopUserName).text =
            orderModel.shopUserName
        requireView().findViewById<AppCompatTextView>(R.id.tvBestBrand).setVisible(orderModel.isBestSeller)
        requireView().findViewById<AppCompatTextView>(R.id.tvOfficial).setVisible(orderModel.isOfficial)

        // Each of these helpers clears and refills its own container, so calling displayOrderUI
        // again does not duplicate rows.
        displayProducts(orderModel)

        displayShopVoucher(orderModel.shopVoucher)

        displaySystemVoucher(orderModel.systemVoucher)

        displayGroupOrders(orderModel.groupOrder)

        // The buyer note row appears only for non-null, non-empty text.
        requireView().findViewById<LinearLayout>(R.id.viewNoteBuyer)
            .setVisible(!orderModel.noteOrderBuyer.isNullOrEmpty())
        if (!orderModel.noteOrderBuyer.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoteBuyer).text =
                orderModel.noteOrderBuyer
        }

        // Tapping the chat entry passes this orderModel to requestChatShop. The result arrives
        // through createRoomChatObs, which opens ChatActivity.
        requireView().findViewById<LinearLayout>(R.id.viewChatToShop)
            .setVisible(orderModel.enableChatToShop)
        if (orderModel.enableChatToShop) {
            requireView().findViewById<TextView>(R.id.tvChatToShop).applyGradientColorPink()
            requireView().findViewById<LinearLayout>(R.id.viewChatToShop).setOnDelayClickListener {
                viewModel.requestChatShop(orderModel)
            }
        }

        // Opens the cancellation details with who cancelled, when and why, as extras. The time
        // uses day-first dd-MM-yyyy HH:mm, unlike the timeline's HH:mm dd-MM-yyyy.
        requireView().findViewById<LinearLayout>(R.id.viewCancelOrderDetail)
            .setVisible(orderModel.enableViewCancelOrder)
        if (orderModel.enableViewCancelOrder) {
            requireView().findViewById<TextView>(R.id.tvCancelOrderDetail).applyGradientColorPink()
            requireView().findViewById<LinearLayout>(R.id.viewCancelOrderDetail)
                .setOnDelayClickListener {
                    startActivity(
                        IntentActivity.getIntent(requireContext(),
                            CancelOrderDetailFragment::class.java).apply {
                            putExtra(
                                "extra-order-by",
                                orderModel.getCancelByToString(requireContext())
                            )
                            putExtra(
                                "extra-order-at",
                                orderModel.getTimeCancelFormat("dd-MM-yyyy HH:mm")
                            )
                            putExtra(
                                "extra-order-reason",
                                orderModel.cancelReason
                            )
                        })
                }
        }

        // Opens the payment-method picker, seeded with the current method type and saved bank
        // card. The chosen method comes back through onUpdatePaymentMethodResult, which asks the
        // ViewModel to change it.
        requireView().findViewById<LinearLayout>(R.id.llChangePaymentMethod)
            .setVisible(orderModel.enableChangePaymentMethod)
        if (orderModel.enableChangePaymentMethod) {
            requireView().findViewById<TextView>(R.id.tvChangePaymentMethod).applyGradientColorPink()
            requireView().findViewById<LinearLayout>(R.id.llChangePaymentMethod)
                .setOnDelayClickListener {
                    onUpdatePaymentMethodResult.launch(
                        Intent(
                            context,
                            PaymentMethodActivity::class.java
                        ).apply {
                            putExtra(
                                "type_payment_method",
                                orderModel.paymentMethodType.typePayment
                            )
                            putExtra(
                                "extra_bank_card",
                                orderModel.bankPaymentInfo
                            )
                        }
                    )
                }
        }

        // The divider between the two bottom buttons shows only when both a main and a second
        // action exist.
        requireView().findViewById<View>(R.id.viewLineCenterAction)
            .setVisible(orderModel.orderDetailMainAction != null && orderModel.orderDetailSecondAction != null)
        requireView().findViewById<LinearLayout>(R.id.viewMainAction)
            .setVisible(orderModel.orderDetailMainAction != null)
        // The main button gets its label from OrderModel and its click handler from
        // OrderMainActionClick, which also receives the raw order and this fragment. The label and
        // handler are set only when a main action exists.
        if (orderModel.orderDetailMainAction != null) {
            requireView().findViewById<TextView>(R.id.tvMainAction).applyGradientColorPink()
            requireView().findViewById<TextView>(R.id.tvMainAction).text =
                orderModel.getOrderDetailMainActionToString(requireContext())
            requireView().findViewById<LinearLayout>(R.id.viewMainAction)
                .setOnDelayClickListener(OrderMainActionClick(orderModel, this, order))
        }

        requireView().findViewById<TextView>(R.id.tvSecondAction)
            .setVisible(orderModel.orderDetailSecondAction != null)
        if (orderModel.orderDetailSecondAction != null) {
            requireView().findViewById<TextView>(R.id.tvSecondAction).text =
                orderModel.getOrderDetailSecondActionToString(requireContext())
        }
        // This listener is set even when the button is hidden; SecondActionClick picks what a
        // tap does from orderDetailSecondAction.
        requireView().findViewById<TextView>(R.id.tvSecondAction)
            .setOnDelayClickListener(SecondActionClick(orderModel, this))
    }

    /**
     * Renders one discount chip per shop voucher into shopVouchersLinearLayout. The section is
     * hidden for a null or empty list. Vouchers whose discount is null are skipped, so the section
     * can be visible with no chips.
     */
    private fun displayShopVoucher(shopVouchers: List<VoucherOrder>?) {
        requireView().findViewById<ConstraintLayout>(R.id.viewShopVoucher)
            .setVisible(!shopVouchers.isNullOrEmpty())

        if (!shopVouchers.isNullOrEmpty()) {
            // Cleared first because displayOrderUI runs again after every reload. Without this,
            // chips would accumulate.
            requireView().findViewById<LinearLayout>(R.id.shopVouchersLinearLayout)
                .removeAllViews()

            shopVouchers.forEach { shopVoucher ->
                shopVoucher.discount?.toInt()?.let { discount ->
                    requireView().findViewById<LinearLayout>(R.id.shopVouchersLinearLayout)
                        .apply {
                            addView(
                                inflateView(requireContext(),
                                    R.layout.item_voucher_discount).also {

                                    it.layoutParams =
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).apply {

                                            // Each chip gets a left margin of 4F converted by
                                            // toPx, with no other margins.
                                            setMargins(4F.toPx(it.context), 0, 0, 0)
                                        }

                                    it.findViewById<TextView>(R.id.tvDiscountValue)
                                        .applyGradientColorPink()

                                    it.findViewById<TextView>(R.id.tvDiscountValue).text =
                                        getString(
                                            R.string._s,
                                            PriceUtils.convertToKPrice(discount.toLong().getDefault())
                                        )
                                }
                            )
                        }
                }
            }
        }
    }

    /**
     * Renders system vouchers by their classification. DISCOUNT and CASH_BACK_DISCOUNT share the
     * discount chip and the _s format. CASH_BACK uses the same chip with the cash_back_s format.
     * FREE_SHIPPING uses a chip with no amount. Any other classification adds nothing. A null
     * discount goes through getDefault instead of skipping the voucher, unlike the shop list.
     */
    private fun displaySystemVoucher(systemVouchers: List<VoucherOrder>?) {
        requireView().findViewById<ConstraintLayout>(R.id.viewSystemVoucher)
            .setVisible(!systemVouchers.isNullOrEmpty())

        if (!systemVouchers.isNullOrEmpty()) {
            // Cleared before refilling, for the same reload reason as the shop voucher list.
            requireView().findViewById<LinearLayout>(R.id.systemVouchersLinearLayout)
                .removeAllViews()

            systemVouchers.forEach { systemVoucher ->
                when (systemVoucher.typeClassify()) {
                    VoucherOrder.TypeClassify.DISCOUNT -> {
                        requireView().findViewById<LinearLayout>(R.id.systemVouchersLinearLayout)
                            .apply {
                                addView(
                                    inflateView(
                                        requireContext(),
                                        R.layout.item_voucher_discount
                                    ).also {

                                        it.layoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {

                                                setMargins(4F.toPx(it.context), 0, 0, 0)
                                            }

                                        it.findViewById<TextView>(R.id.tvDiscountValue)
                                            .applyGradientColorPink()

                                        it.findViewById<TextView>(R.id.tvDiscountValue).text =
                                            getString(
                                                R.string._s,
                                                PriceUtils.convertToKPrice(systemVoucher.discount?.toLong().getDefault())
                                            )
                                    }
                                )
                            }
                    }
                    // Free-shipping chips carry no amount, so only their layout params are set.
                    VoucherOrder.TypeClassify.FREE_SHIPPING -> {
                        requireView().findViewById<LinearLayout>(R.id.systemVouchersLinearLayout)
                            .apply {
                                addView(
                                    inflateView(
                                        requireContext(),
                                        R.layout.item_voucher_free_shipping
                                    ).also {

                                        it.layoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {

                                                setMargins(4F.toPx(it.context), 0, 0, 0)
                                            }
                                    }
                                )
                            }
                    }
                    // Same chip layout as a discount, but the amount goes into the cash_back_s
                    // string instead of _s.
                    VoucherOrder.TypeClassify.CASH_BACK -> {
                        requireView().findViewById<LinearLayout>(R.id.systemVouchersLinearLayout)
                            .apply {
                                addView(
                                    inflateView(
                                        requireContext(),
                                        R.layout.item_voucher_discount
                                    ).also {

                                        it.layoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {

                                                setMargins(4F.toPx(it.context), 0, 0, 0)
                                            }

                                        it.findViewById<TextView>(R.id.tvDiscountValue)
                                            .applyGradientColorPink()

                                        it.findViewById<TextView>(R.id.tvDiscountValue).text =
                                            getString(
                                                R.string.cash_back_s,
                                                PriceUtils.convertToKPrice(systemVoucher.discount?.toLong().getDefault())
                                            )
                                    }
                                )
                            }
                    }
                    VoucherOrder.TypeClassify.CASH_BACK_DISCOUNT -> {
                        requireView().findViewById<LinearLayout>(R.id.systemVouchersLinearLayout)
                            .apply {
                                addView(
                                    inflateView(
                                        requireContext(),
                                        R.layout.item_voucher_discount
                                    ).also {

                                        it.layoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {

                                                setMargins(4F.toPx(it.context), 0, 0, 0)
                                            }

                                        it.findViewById<TextView>(R.id.tvDiscountValue)
                                            .applyGradientColorPink()

                                        it.findViewById<TextView>(R.id.tvDiscountValue).text =
                                            getString(
                                                R.string._s,
                                                PriceUtils.convertToKPrice(systemVoucher.discount?.toLong().getDefault())
                                            )
                                    }
                                )
                            }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fills productsLinearLayout with one card per order item and marks items that have a refund.
     * It then shows the group-buy room and share link. The room and link are read once for the
     * whole order; the room comes from the first item only.
     */
    private fun displayProducts(
        orderModel: OrderModel
    ) {
        val orderItems = orderModel.orderItems
        val returnInformation = orderModel.returnInformation

        // Items are wrapped in OrderItemModel for display strings and flags. This list also
        // provides lastIndex when choosing card margins.
        val orderItemModelList = orderItems.map {
            OrderItemModel(it)
        }

        // Cleared before refilling so a reload does not stack duplicate cards.
        requireView().findViewById<LinearLayout>(R.id.productsLinearLayout).removeAllViews()

        // An item's refund record is the last entry in refundItems with a matching itemId, so a
        // later duplicate wins over earlier ones. It is null when there is no return information
        // or no match.
        orderItemModelList.forEachIndexed { index, item ->
            val refundItem =
                returnInformation?.refundItems?.findLast {
                    (it.itemId == item.orderItemId)
                }

            // An item counts as an active group-buy only while it has no refund. For example, a
            // refunded group-buy item shows its normal price and no member count. Its group-buy
            // tag still shows, because the tag uses isGroupBuyOrder alone.
            val isGroupOrder = item.isGroupBuyOrder && refundItem == null

            requireView().findViewById<LinearLayout>(R.id.productsLinearLayout)
                .apply {
                    addView(
                        inflateView(
                            requireContext(),
                            R.layout.item_product_order_manager
                        ).also {

                            it.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // Cards get a bottom gap of 16F converted by toPx, except the
                                    // last card, which gets 0 so the list ends flush. With three
                                    // items, indexes 0 and 1 get the gap and index 2 gets none.
                                    setMargins(
                                        0,
                                        0,
                                        0,
                                        if (index == orderItemModelList.lastIndex) {
                                            0
                                        } else {
                                            16F.toPx(it.context)
                                        }
                                    )
                                }

                            it.findViewById<ImageView>(R.id.ivProductGroupBuyTag)
                                .setVisible(item.isGroupBuyOrder)

                            // The percent badge shows only for non-group-buy items with a non-zero
                            // discountPercent, and its text is set only when it is visible. For
                            // example, 15 renders as 15%.
                            it.findViewById<TextView>(R.id.tvDiscountOrderPercent).also { view ->
                                view.setVisible(item.isGroupBuyOrder.not() && item.discountPercent != 0L)
                                if (view.visibility == View.VISIBLE) {
                                    view.text =
                                        "${item.discountPercent}%"
                                }
                            }
                            it.findViewById<ImageView>(R.id.ivProductImage)
                                .loadImageProduct(item.productImage.orEmpty())
                            it.findViewById<TextView>(R.id.tvProductName).text =
                                item.productName
                            it.findViewById<TextView>(R.id.tvProductQuantity).text =
                                it.context.getString(R.string.x_d, item.quantity)
                            // An active group-buy item shows the group price; every other item,
                            // including a refunded group-buy item, shows the regular product
                            // price.
                            it.findViewById<TextView>(R.id.tvProductPrice).text =

                                if (isGroupOrder) {
                                    item.priceGroupBuyOrderString
                                } else {
                                    item.productPriceString
                                }

                            it.findViewById<TextView>(R.id.tvNumberOfUsesGroupBuyOrder)
                                .setVisible(isGroupOrder)

                            // For group-buy items, the struck-through text is the regular product
                            // price. For other items, setInVisible is driven by whether a
                            // before-sale price string exists and differs from the current price.
                            // The strike flag is OR-ed into the existing paint flags, so other
                            // flags are kept.
                            it.findViewById<TextView>(R.id.tvBeforeSalePrice).also { view ->
                                if (item.isGroupBuyOrder) {
                                    view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                    view.text = item.productPriceString
                                } else {
                                    view.setInVisible(
                                        !item.beforeSaleProductPriceString.isNullOrEmpty() && item.beforeSaleProductPrice != item.productPrice
                                    )

                                    view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                    view.text = item.beforeSaleProductPriceString
                                }
                            }
                            // The member-count text is filled only for active group-buy items,
                            // from numberMemberRoomGroupBuyOrder.
                            if (isGroupOrder) {
                                it.findViewById<TextView>(R.id.tvNumberOfUsesGroupBuyOrder)
                                    .text =
                                    it.context.getString(
                                        R.string.buy_in_d_person_group,
                                        item.numberMemberRoomGroupBuyOrder
                                    )
                            }
                            // The variation label depends on the current app language. When the
                            // variation text is empty, the label's text is left unset and
                            // setInVisible receives false.
                            it.findViewById<TextView>(R.id.tvProductVariation)
                                .setInVisible(item.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty())
                            if (item.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                                    .isNotEmpty()
                            ) {
                                it.findViewById<TextView>(R.id.tvProductVariation)
                                    .text =
                                    it.context.getString(
                                        R.string.variation_format,
                                        item.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                                    )
                            }
                            // The refund badge and detail area show only for items matched to a
                            // refund. The status text, text color and background all come from a
                            // ReturnOrderItemModel built from this item and the order's return
                            // information.
                            it.findViewById<FrameLayout>(R.id.viewRefundDetail)
                                .setVisible(refundItem != null)

                            it.findViewById<TextView>(R.id.tvRefundStatus)
                                .setVisible(refundItem != null)
                            if (refundItem != null) {
                                val returnOrderItemModel =
                                    ReturnOrderItemModel(item, returnInformation)
                                it.findViewById<TextView>(R.id.tvRefundStatus).text =
                                    returnOrderItemModel.getStatusToString(it.context)
                                it.findViewById<TextView>(R.id.tvRefundStatus)
                                    .setColorText(returnOrderItemModel.getColorResStatus())
                                it.findViewById<TextView>(R.id.tvRefundStatus)
                                    .setBackgroundResource(returnOrderItemModel.getBackgroundColorResStatus())
                            }

                            // Tapping a card opens that product's detail page by its productId.
                            it.setOnDelayClickListener {
                                ProductDetailActivity.startActivity(
                                    requireContext(),
                                    item.productId
                                )
                            }
                            // The refund item is passed inside a Kotlin Ref.ObjectRef holder,
                            // together with this fragment and the item model. The listener is set
                            // even when viewRefundDetail is hidden.
                            it.findViewById<AppCompatTextView>(R.id.tvRefundDetail)
                                .setOnDelayClickListener(
                                    ReturnRequestClick(
                                        Ref.ObjectRef<RefundItem?>().apply { element = refundItem },
                                        this@OrderDetailFragment,
                                        item
                                    )
                                )
                        }
                    )
                }
        }

        // Group-buy room data comes from the first item only. With no items, firstOrNull gives
        // null, and that null is what OrderItemModel receives.
        val firstOrderItem = orderItems.firstOrNull()
        val firstOrderItemModel = OrderItemModel(firstOrderItem)
        val leader = firstOrderItemModel.orderRoom?.getOwnerMember()
        val joiningMembers =
            firstOrderItemModel.orderRoom?.getJoiningMembers() ?: listOf()
        val numberMemberRoomGroupBuyOrder =
            firstOrderItemModel.numberMemberRoomGroupBuyOrder

        // The room section shows only when the room has an owner member; otherwise the avatar,
        // name and count are left unchanged.
        requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuyOrderRoom)
            .setVisible(leader != null)
        if (leader != null) {
            requireView().findViewById<CircleImageView>(R.id.ivLeaderAvatar)
                .loadImageAvatar(leader.avatar.orEmpty())
            requireView().findViewById<TextView>(R.id.tvLeaderName).text =
                leader.name.orEmpty()
            // The member count reads as joined/total. For example, two joining members in a room
            // of three gives 2/3, inserted into the s_members_joining string.
            requireView().findViewById<TextView>(R.id.tvJoiningMembers).text =
                getString(
                    R.string.s_members_joining,
                    String.format(
                        "%d/%d",
                        joiningMembers.size,
                        numberMemberRoomGroupBuyOrder
                    )
                )
        }

        // The share row appears only when the order has a group-buy ref link. The copy action
        // copies the shortened form, or an empty string when shortening returns null.
        val refLinkGroupBuyOrder = orderModel.refLinkGroupBuyOrder

        requireView().findViewById<ConstraintLayout>(R.id.viewShareRefLinkGroupBuy)
            .setVisible(refLinkGroupBuyOrder != null)

        if (refLinkGroupBuyOrder != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvCopyLinkRefGroupBuy)
                .setOnDelayClickListener {
                    requireContext().copyToClipboard(
                        ShareUtils.getShortLinkFromShortenLink(
                            refLinkGroupBuyOrder
                        ).orEmpty()
                    )

                    showToast(getString(R.string.copyed_success))
                }
        }
    }

    /**
     * Lists other orders grouped with this one, one card each. Every card has its own products,
     * totals, collapsible breakdown and a link to that order's detail. The section hides for a
     * null or empty list.
     */
    private fun displayGroupOrders(
        orders: List<Order>?
    ) {
        requireView().findViewById<LinearLayout>(R.id.viewGroupOrders)
            .setVisible(!orders.isNullOrEmpty())

        if (!orders.isNullOrEmpty()) {
            // Cleared before refilling so reloads do not stack cards.
            requireView().findViewById<LinearLayout>(R.id.groupOrdersLinearLayout)
                .removeAllViews()

            orders.forEachIndexed { indexOrder, order ->
                val orderModel = OrderModel(order)
                val orderItemModelList = orderModel.orderItems.map {
                    OrderItemModel(it)
                }

                requireView().findViewById<LinearLayout>(R.id.groupOrdersLinearLayout)
                    .apply {
                        addView(
                            inflateView(
                                requireContext(),
                                R.layout.item_group_order
                            ).also {
                                // Cards are separated by a 4F bottom margin. Unlike the product
                                // list, the last card keeps this margin.
                                it.layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        setMargins(
                                            0,
                                            0,
                                            0,
                                            4F.toPx(it.context)
                                        )
                                    }

                                it.findViewById<TextView>(R.id.tvShopUserNameGroupOrder).text =
                                    orderModel.shopUserName

                                // Each card's product list is cleared, then hidden when the order
                                // has no items. These rows show no group-buy tag, discount badge
                                // or refund state, and their refund views are forced hidden.
                                it.findViewById<LinearLayout>(R.id.productsGroupOrderLinearLayout)
                                    .removeAllViews()

                                it.findViewById<LinearLayout>(R.id.productsGroupOrderLinearLayout)
                                    .setVisible(orderItemModelList.isNotEmpty())

                                // Same margin rule as the main product list: 16F between items and
                                // 0 after the last.
                                orderItemModelList.forEachIndexed { indexItemOrder, itemOrder ->
                                    it.findViewById<LinearLayout>(R.id.productsGroupOrderLinearLayout)
                                        .apply {
                                            addView(
                                                inflateView(
                                                    requireContext(),
                                                    R.layout.item_product_order_manager
                                                ).also { itemView ->

                                                    itemView.layoutParams =
                                                        LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                        ).apply {
                                                            setMargins(
                                                                0,
                                                                0,
                                                                0,
                                                                if (indexItemOrder == orderItemModelList.lastIndex) {
                                                                    0
                                                                } else {
                                                                    16F.toPx(itemView.context)
                                                                }
                                                            )
                                                        }

                                                    itemView.findViewById<ImageView>(R.id.ivProductImage)
                                                        .loadImageProduct(itemOrder.productImage.orEmpty())
                                                    itemView.findViewById<TextView>(R.id.tvProductName).text =
                                                        itemOrder.productName
                                                    itemView.findViewById<TextView>(R.id.tvProductQuantity).text =
                                                        itemView.context.getString(
                                                            R.string.x_d,
                                                            itemOrder.quantity
                                                        )
                                                    itemView.findViewById<TextView>(R.id.tvProductPrice).text =
                                                        itemOrder.productPriceString
                                                    itemView.findViewById<TextView>(R.id.tvProductVariation)
                                                        .setVisible(itemOrder.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty())
                                                    if (itemOrder.getVariationValue(
                                                            appLanguagePref.getCurrentAppLanguage()
                                                        ).isNotEmpty()
                                                    ) {
                                                        itemView.findViewById<TextView>(R.id.tvProductVariation).text =
                                                            itemView.context.getString(
                                                                R.string.variation_format,
                                                                itemOrder.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                                                            )
                                                    }
                                                    itemView.findViewById<FrameLayout>(R.id.viewRefundDetail)
                                                        .setVisible(false)

                                                    itemView.findViewById<TextView>(R.id.tvRefundStatus)
                                                        .setVisible(false)

                                                    itemView.setOnDelayClickListener {
                                                        ProductDetailActivity.startActivity(
                                                            requireContext(),
                                                            itemOrder.productId
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                }

                                // These totals mirror the main order's breakdown but use this
                                // grouped order's OrderModel. Discount rows hide when their amount
                                // is 0L.
                                it.findViewById<TextView>(R.id.tvMerchandiseSubtotalGroupOrder).text =
                                    PriceUtils.convertLongToPrice(orderModel.paymentTotalPriceProduct)
                                it.findViewById<TextView>(R.id.tvShippingFeeGroupOrder).text =
                                    PriceUtils.convertLongToPrice(orderModel.paymentShippingFee)
                                it.findViewById<TextView>(R.id.tvShippingDiscountSubtotalGroupOrder).text =
                                    getString(
                                        R.string._s,
                                        PriceUtils.convertLongToPrice(orderModel.paymentShippingDiscount)
                                    )
                                it.findViewById<TextView>(R.id.tvMerchandiseDiscountSubtotalGroupOrder).text =
                                    getString(
                                        R.string._s,
                                        PriceUtils.convertLongToPrice(orderModel.paymentTotalVoucherDiscount)
                                    )
                                it.findViewById<TextView>(R.id.tvOrderTotalGroupOrder).text =
                                    PriceUtils.convertLongToPrice(orderModel.paymentTotalPrice)

                                it.findViewById<LinearLayout>(R.id.viewShippingDiscountSubtotalGroupOrder)
                                    .setVisible(orderModel.paymentShippingDiscount != 0L)
                                it.findViewById<LinearLayout>(R.id.viewMerchandiseDiscountSubtotalGroupOrder)
                                    .setVisible(orderModel.paymentTotalVoucherDiscount != 0L)
                                it.findViewById<TextView>(R.id.tvOrderTotalGroupOrder)
                                    .applyGradientColorPink()

                                // The breakdown starts collapsed. The toggle below finds views
                                // through this card's own view, so each card expands
                                // independently. Like the main total, it flips visibility first
                                // and then picks the arrow from the new state.
                                it.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder)
                                    .setVisible(false)

                                it.findViewById<ImageView>(R.id.ivArrowOrderTotalGroupOrder)
                                    .setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_arrow_down_pink
                                        )
                                    )
                                it.findViewById<LinearLayout>(R.id.viewOrderTotalGroupOrder)
                                    .setOnDelayClickListener {
                                        it.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder)
                                            .setVisible(!(it.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder).visibility == View.VISIBLE))

                                        it.findViewById<ImageView>(R.id.ivArrowOrderTotalGroupOrder)
                                            .setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    requireContext(),
                                                    if (it.findViewById<LinearLayout>(R.id.viewOrderSubPriceGroupOrder).visibility == View.VISIBLE) R.drawable.ic_arrow_up_pink else R.drawable.ic_arrow_down_pink
                                                )
                                            )
                                    }

                                // Opens the grouped order's own detail through
                                // OrderDetailActivity, using that order's id.
                                it.findViewById<TextView>(R.id.tvViewDetailGroupOrder)
                                    .setOnDelayClickListener {
                                        OrderDetailActivity.startActivity(
                                            context = requireContext(),
                                            orderId = orderModel.orderId
                                        )
                                    }
                            }
                        )
                    }
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED; a later call throws. On RESULT_OK, the change is requested
     * only when both name_query and payment_method_id are present. The bank card is optional and
     * may be null. Other result codes are ignored.
     */
    private val onUpdatePaymentMethodResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val namePayment = result.data?.getStringExtra("name_query")
            val paymentMethodId =
                result.data?.getStringExtra("payment_method_id")
            val bankCard =
                result.data?.getParcelableExtra<CardInfo>("extra_bank_card_result")

            if (namePayment != null && paymentMethodId != null) {
                viewModel.requestChangePaymentMethod(
                    nameQuery = namePayment,
                    paymentMethodId = paymentMethodId,
                    cardInfo = bankCard
                )
            }
        }
    }

    /**
     * Buy-again handler. With more than one item, it opens the seller's shop through the deep link
     * user/<userShopId>/commerce. With one item, it opens that product's page. With no items, or
     * one item whose product or id is null, nothing happens.
     */
    fun repurchaseOrder(orderModel: OrderModel) {
        if (orderModel.orderItems.size > 1) {
            startActivity(
                DeepLinkInApp.getIntentDeepLink("user/${orderModel.userShopId}/commerce")
            )
        } else {
            val productIds = orderModel.orderItems.mapNotNull {
                it.product?.id
            }.firstOrNull()

            productIds?.let {
                ProductDetailActivity.startActivity(requireContext(), it)
            }
        }
    }

    /**
     * The argument is stored in statusHighLightClick, and only a WeakReference to it is returned.
     * The field holds a single value, so the most recent call wins. An earlier handler can then be
     * collected once nothing else refers to it.
     */
    private fun <T : Any> keepHighLightClick(click: T): WeakReference<T> {
        statusHighLightClick = click
        return WeakReference(click)
    }

    /**
     * Switches between the loading placeholder and the content. true shows viewLoading and hides
     * both the action bar and the detail body; false does the reverse.
     */
    private fun updateUI(isLoading: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setVisible(isLoading)
        requireView().findViewById<LinearLayout>(R.id.viewAction).setVisible(isLoading.not())
        requireView().findViewById<LinearLayout>(R.id.viewOrderDetail).setVisible(isLoading.not())
    }

    /**
     * Starts the rating flow; this is public, and the status link calls it. It returns at once
     * when the order has no id. If no item is left to review, it opens the review list. Otherwise
     * it launches the rating screen through onRequestReviewLauncher, so the result can update this
     * screen.
     */
    fun requestOpenRatingOrder(order: Order) {
        val orderId = order.id ?: return

        val orderItems = order.orderItems?.filter {
            val isReview = it.isFeedback.getDefault()

            !isReview
        } ?: listOf()

        if (orderItems.isEmpty()) {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    OrderReviewFragment::class.java
                ).apply {

                    putExtra("extra_order_id", orderId)
                }
            )
        } else {
            // order.id is non-null here, guaranteed by the early return at the top.
            onRequestReviewLauncher.launch(
                CreateRatingFragment.getIntent(
                    orderId = order.id,
                    context = requireContext()
                )
            )
        }
    }

    /**
     * Handles the rating screen's result. Three independent Boolean flags are checked in order,
     * and each true flag sets a result on the host activity and fetches the order again. When
     * several are true, each setResult replaces the previous result intent, so the caller receives
     * the last one.
     */
    private val onRequestReviewLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Review submitted. This tells the caller that this order's status changed through
                // a review, refreshes the detail, and then opens the order's review list.
                if (result.data?.getBooleanExtra(
                        "extra-review-order-status-result",
                        false
                    ) == true
                ) {
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().also {
                            it.putExtra(EXTRA_ORDER_ID_RESULT, orderId)
                            it.putExtra(EXTRA_UPDATE_ORDER_STATUS_WHEN_REVIEW_RESULT, true)
                        }
                    )

                    orderId?.let {
                        viewModel.getOrderDetail(it)

                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                OrderReviewFragment::class.java
                            ).apply {

                                putExtra("extra_order_id", orderId)
                            }
                        )
                    }
                }

                // Return requested from the rating flow. Only the generic status-changed flag is
                // reported, without the order id.
                if(result.data?.getBooleanExtra("extra-return-order-status-result", false) == true) {
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().also {
                            it.putExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, true)
                        }
                    )

                    orderId?.let {
                        viewModel.getOrderDetail(it)
                    }
                }

                // Exchange contact requested. As with a return, only the generic status-changed
                // flag is reported before the refetch.
                if(result.data?.getBooleanExtra("extra-contact-exchange-product-result", false) == true) {
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().also {
                            it.putExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, true)
                        }
                    )

                    orderId?.let {
                        viewModel.getOrderDetail(it)
                    }
                }
            }
        }

    /**
     * Before the view goes away, removes every ClickableSpan from the status description, so the
     * text no longer holds click handlers. This must run before super.onDestroyView, while
     * requireView still returns the view. Text that is not a SpannableString is left untouched.
     */
    override fun onDestroyView() {
        (requireView().findViewById<TextView>(R.id.tvOrderStatusDescription)?.text as? SpannableString)?.let {
            val clicks = it.getSpans(0, it.length, ClickableSpan::class.java)

            for (click in clicks) {
                it.removeSpan(click)
            }

            // The stripped text is set back on the TextView.
            requireView().findViewById<TextView>(R.id.tvOrderStatusDescription).text = it
        }

        super.onDestroyView()
    }

    /**
     * Result path keyed by the companion's request codes. Unlike onRequestReviewLauncher, it does
     * not fetch again: each true flag sets a result and finishes the host activity. If both review
     * flags are true, both branches run, and the second setResult replaces the first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                REQUEST_CODE_REVIEW_ORDER -> {
                    if (data?.getBooleanExtra("extra-review-order-status-result", false) == true) {
                        activity?.setResult(
                            Activity.RESULT_OK,
                            Intent().also {
                                it.putExtra(EXTRA_ORDER_ID_RESULT, orderId)
                                it.putExtra(EXTRA_UPDATE_ORDER_STATUS_WHEN_REVIEW_RESULT, true)
                            }
                        )

                        activity?.finish()
                    }

                    if (data?.getBooleanExtra("extra-return-order-status-result", false) == true) {
                        activity?.setResult(
                            Activity.RESULT_OK,
                            Intent().also {
                                it.putExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, true)
                            }
                        )

                        activity?.finish()
                    }
                }
                // For this code, only the cancelled-return flag is acted on; other extras are
                // ignored.
                REQUEST_CODE_RETURN_ORDER -> {
                    if (data?.getBooleanExtra("extra-cancel-return-order-status-result", false) == true) {
                        activity?.setResult(
                            Activity.RESULT_OK,
                            Intent().also {
                                it.putExtra(EXTRA_UPDATE_ORDER_STATUS_RESULT, true)
                            }
                        )

                        activity?.finish()
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of e-commerce notifications and turns a tap on one into an in-app deep link
 * or a dialog, chosen by the notification's type. The fragment's own view model publishes Loading,
 * Success and Error states through notificationsState, and these drive the adapter contents, the
 * progress bar, the empty-state view and the swipe-refresh spinner. An activity-scoped view model
 * is asked to recount unread notifications after every successful load, and it also sends a
 * mark-all-read request that this fragment acts on only while resumed. The first page is requested
 * with a forced refresh in onViewCreated, and later pages come from the adapter's load-more
 * callback.
 */
package com.dalvivo.notification.modules.notification.ecommerce

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.popup.ActionDialog
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.notification.R
import com.dalvivo.notification.modules.notification.AppNotificationViewModel
import com.dalvivo.notification.pojo.model.EcommerceNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EcommerceNotificationFragment : BaseFragment() {

    /**
     * Passed to the notification's context getters, which decode the type-specific payload (order,
     * feedback, livestream, refund or group-buy data) from each item.
     */
    @Inject
    lateinit var gson: Gson

    internal val viewModel: EcommerceNotificationViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments in it see the same unread count and
     * mark-all-read signal.
     */
    private val activityViewModel: AppNotificationViewModel by activityViewModels()

    /**
     * Built on first access. Because it belongs to the fragment rather than its view, one adapter
     * instance and its items are reused if the view is recreated. The click lambdas can refer to
     * adapter itself because it is resolved lazily.
     */
    private val adapter: EcommerceNotificationAdapter by lazy {
        EcommerceNotificationAdapter(
            onItemClickListener = {
                val type = EcommerceNotification.Type.getType(it.type)
                when (type) {
                    // Order and payment types open the order screen. The path depends on
                    // onCheckTargetSeller, so orderId 42 gives "order/seller/42" for the seller
                    // and "order/buyer/42" otherwise.
                    EcommerceNotification.Type.ORDERS_CREATED,
                    EcommerceNotification.Type.ORDERS_ACCEPT,
                    EcommerceNotification.Type.ORDERS_GHTK,
                    EcommerceNotification.Type.ORDERS_SHIPPED,
                    EcommerceNotification.Type.ORDERS_CANCELED,
                    EcommerceNotification.Type.ORDERS_CANCELING,
                    EcommerceNotification.Type.ORDERS_REMIND_FEEDBACK,
                    EcommerceNotification.Type.PAYMENT_VNPAY_PAID,
                    EcommerceNotification.Type.PAYMENT_VNPAY_TOKEN_PAID,
                    EcommerceNotification.Type.PAYMENT_MOMO_PAID -> {
                        // Any exception from parsing the context or starting the activity is
                        // swallowed, so a malformed payload leaves the tap with no navigation
                        // instead of crashing. The read-marking after the when block still runs.
                        runCatching {
                            val orderId = it.getOrderContext(gson).orderId
                            if (it.onCheckTargetSeller()) {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/seller/$orderId"))
                            } else {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/buyer/$orderId"))
                            }
                        }

                    }
                    // Feedback types read the feedback context and open the review view for the
                    // same order, split by the seller and buyer path in the same way.
                    EcommerceNotification.Type.FEEDBACK_PRODUCT_CREATED,
                    EcommerceNotification.Type.FEEDBACK_USER_CREATED -> {
                        runCatching {
                            val orderId = it.getFeedbackContext(gson).orderId
                            if (it.onCheckTargetSeller()) {
                                startActivity(DeepLinkInApp.getIntentDeepLink("view_review_order/seller/$orderId"))
                            } else {
                                startActivity(DeepLinkInApp.getIntentDeepLink("view_review_order/buyer/$orderId"))
                            }
                        }
                    }
                    // Shop approval and rejection only show an informational dialog. Its submit
                    // callback does nothing more, so no navigation follows.
                    EcommerceNotification.Type.CREATE_SHOP_APPROVED -> {
                        SuccessDialog(
                            requireContext(),
                            content = getString(R.string.notification_description_create_shop_approved),
                            submitText = getString(R.string.ok),
                            onSubmitCallback = {

                            }
                        ).show()
                    }
                    EcommerceNotification.Type.CREATE_SHOP_REJECTED -> {
                        SuccessDialog(
                            requireContext(),
                            content = getString(R.string.notification_description_create_shop_rejected),
                            submitText = getString(R.string.ok),
                            onSubmitCallback = {

                            }
                        ).show()
                    }
                    // Opens the stream screen for the session id from the livestream context. A
                    // parse failure is caught and nothing opens.
                    EcommerceNotification.Type.START_LIVESTREAM -> {
                        runCatching {
                            val streamSessionId = it.getLiveStreamContext(gson).streamSessionId
                            startActivity(DeepLinkInApp.getIntentDeepLink("stream/${streamSessionId}"))
                        }
                    }
                    // Cashback and voucher rewards need no payload, so they open the voucher list
                    // directly, without runCatching.
                    EcommerceNotification.Type.ASSIGN_CASH_BACK,
                    EcommerceNotification.Type.REWARD_VOUCHER -> {
                        startActivity(DeepLinkInApp.getIntentDeepLink("my_voucher"))
                    }
                    // Refund types decode the return context but lead to the same order/seller or
                    // order/buyer screens as the order types.
                    EcommerceNotification.Type.REFUND_REQUEST_SENT,
                    EcommerceNotification.Type.REFUND_REQUEST_CANCELED,
                    EcommerceNotification.Type.REFUND_SHOP_APPROVED,
                    EcommerceNotification.Type.REFUND_SHOP_REJECTED,
                    EcommerceNotification.Type.REFUND_ADMIN_APPROVED,
                    EcommerceNotification.Type.REFUND_ADMIN_REJECTED,
                    EcommerceNotification.Type.REFUND_SHOP_RECEIVED,
                    EcommerceNotification.Type.REFUND_ADMIN_COMPLETED -> {
                        runCatching {
                            val orderId = it.getReturnContext(gson).orderId
                            if (it.onCheckTargetSeller()) {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/seller/$orderId"))
                            } else {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/buyer/$orderId"))
                            }
                        }
                    }
                    // Group-buy outcomes that produced an order use the group-buy context for the
                    // orderId and follow the same seller and buyer split.
                    EcommerceNotification.Type.GB_CANCELED,
                    EcommerceNotification.Type.GB_HOST_PAID,
                    EcommerceNotification.Type.GB_MEMBER_PAID -> {
                        runCatching {
                            val orderId = it.getGroupBuyOrderContext(gson).orderId
                            if (it.onCheckTargetSeller()) {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/seller/$orderId"))
                            } else {
                                startActivity(DeepLinkInApp.getIntentDeepLink("order/buyer/$orderId"))
                            }
                        }
                    }
                    // Group-buy room and invite types show the notification text with a copy-link
                    // action, and only when the context carries a refLink. With a null refLink the
                    // tap opens nothing but still marks the item read.
                    EcommerceNotification.Type.GB_HOST_MISSING_1_PER,
                    EcommerceNotification.Type.GB_NEED_INVITE,
                    EcommerceNotification.Type.GB_ROOM_CREATED,
                    EcommerceNotification.Type.GB_JOIN,
                    EcommerceNotification.Type.GB_MEMBER_INVITED,
                    EcommerceNotification.Type.GB_MEMBER_MISSING_1_PER,
                    EcommerceNotification.Type.GB_USER_JOIN_ROOM -> {
                        runCatching {
                            val refLink = it.getGroupBuyOrderContext(gson).refLink
                            if (refLink != null) {
                                ActionDialog(
                                    context = requireContext(),
                                    icon = R.drawable.ic_warning_popup,
                                    content = it.content?.content.orEmpty(),
                                    action = getString(R.string.copy_link_),
                                    actionDrawable = R.drawable.ic_copy_link_white,
                                    onActionListener = {
                                        requireContext().copyToClipboard(
                                            ShareUtils.getShortLinkFromShortenLink(refLink).orEmpty()
                                        )
                                        showToast(getString(R.string.copyed_success))
                                    },
                                    onDismissListener = {

                                    }
                                ).show()
                            }
                        }
                    }
                    else -> {
                    }
                }
                if (it.isRead == false) {
                    // Only items whose isRead is exactly false get here, so a null isRead is never
                    // marked. The server call also needs a non-null id.
                    it.id?.let { id ->
                        viewModel.readNotification(id)
                    }
                    // The local row is updated whether or not an id existed, so the list shows the
                    // item as read even when no request was sent.
                    adapter.updateReadNotification(it)
                }
            },
            onHyperLinkClickListener = {
                when (EcommerceNotification.Type.getType(it.type)) {
                    // A hyperlink tap on a cancelled group-buy opens the product page from the
                    // context's productId. Unlike the item click, hyperlink taps never mark the
                    // notification read.
                    EcommerceNotification.Type.GB_CANCELED -> {
                        runCatching {
                            val productId = it.getGroupBuyOrderContext(gson).productId
                            startActivity(DeepLinkInApp.getIntentDeepLink("product/$productId"))
                        }
                    }
                    // These types show the same copy-link dialog as the item click does. Every
                    // other type ignores hyperlink taps.
                    EcommerceNotification.Type.GB_HOST_MISSING_1_PER,
                    EcommerceNotification.Type.GB_NEED_INVITE,
                    EcommerceNotification.Type.GB_ROOM_CREATED,
                    EcommerceNotification.Type.GB_JOIN,
                    EcommerceNotification.Type.GB_MEMBER_INVITED,
                    EcommerceNotification.Type.GB_MEMBER_MISSING_1_PER,
                    EcommerceNotification.Type.GB_USER_JOIN_ROOM -> {
                        runCatching {
                            val refLink = it.getGroupBuyOrderContext(gson).refLink
                            if (refLink != null) {
                                ActionDialog(
                                    context = requireContext(),
                                    icon = R.drawable.ic_warning_popup,
                                    content = it.content?.content.orEmpty(),
                                    action = getString(R.string.copy_link_),
                                    actionDrawable = R.drawable.ic_copy_link_white,
                                    onActionListener = {
                                        requireContext().copyToClipboard(
                                            ShareUtils.getShortLinkFromShortenLink(refLink).orEmpty()
                                        )
                                        showToast(getString(R.string.copyed_success))
                                    },
                                    onDismissListener = {

                                    }
                                ).show()
                            }
                        }
                    }
                    else -> Unit
                }
            },
            onLoadMore = {
                viewModel.getNotification()
            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_ecommerce_notification
    }

    /**
     * Sets up the status bar, wires the state observers and the list, then starts the first forced
     * load. The observers are registered before that load so its state changes are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status bar icons pair with the white status bar colour set on the activity below.
        setStatusBarIconColor(isBlack = true)
        activity?.let {
            it.setStatusBarColor(R.color.backgroundColorWhite)
        }
        viewModel.notificationsState.observe(viewLifecycleOwner) {
            when (it) {
                is EcommerceNotificationViewModel.GetNotificationState.Loading -> {
                    // The full-screen spinner appears only while the list is empty, so load-more
                    // or refresh over existing rows does not cover them.
                    requireView().findViewById<ProgressBar>(R.id.progressLoading).setVisible(adapter.itemCount == 0)
                    requireView().findViewById<LinearLayout>(R.id.viewDescription).hide()
                }
                is EcommerceNotificationViewModel.GetNotificationState.Success -> {
                    // The state's isForceUpdate flag is handed through so the adapter can tell a
                    // forced reload from a further page.
                    adapter.updateAdapter(it.notifications, it.isForceUpdate)
                    requireView().findViewById<ProgressBar>(R.id.progressLoading).hide()
                    // The empty-state view is shown only when the adapter holds no items after the
                    // update.
                    requireView().findViewById<LinearLayout>(R.id.viewDescription).setVisible(adapter.itemCount == 0)
                    // Stops the swipe spinner started by a pull-to-refresh. It has no effect when
                    // the load came from elsewhere.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
                    // The unread badge is recalculated after each successful load, since loading
                    // and reading can both change the count.
                    activityViewModel.getNotificationUnreadNumber()
                }
                is EcommerceNotificationViewModel.GetNotificationState.Error -> {
                    // On error the message is shown and the screen is left through the back
                    // dispatcher, not retried.
                    showToast(it.message)
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        activityViewModel.onRequestMarkAllRead.observe(viewLifecycleOwner) {
            // The request is ignored unless it is true and this fragment is resumed, so a fragment
            // that shares the activity view model but is not in front does not act on it.
            if (it && lifecycle.currentState == Lifecycle.State.RESUMED) {
                viewModel.markAllRead()
            }
        }
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as the adapter has items.
        requireView().findViewById<RecyclerView>(R.id.rvEcommerceNotification).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvEcommerceNotification).adapter = adapter
        // Pull-to-refresh forces a reload, and the Success branch later clears the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).setOnRefreshListener {
            viewModel.getNotification(isForceUpdate = true)
        }
        viewModel.getNotification(isForceUpdate = true)
    }

    /**
     * Creates the fragment with no arguments, since everything it shows comes from its view
     * models.
     */
    companion object {
        fun newInstance(): EcommerceNotificationFragment = EcommerceNotificationFragment()
    }
}

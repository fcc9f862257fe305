/*
 * Shows one tab of the order manager as a scrolling list of orders, filtered by the tab type
 * passed in through newInstance. OrdersViewModel loads the pages and the pending-processing count,
 * and each load reaches the list and the loading and empty views through observers. The shared
 * OrderManagerViewModel carries reload events between tabs, opens order details, and runs the
 * confirm, payment and chat actions. Each order action from the adapter opens a screen or a dialog
 * here, and results from the rating screen send a reload event back through the shared model.
 */
package com.dalvivo.ecommerce.module.order.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel
import com.dalvivo.ecommerce.module.order.OrderModel.OrderAction
import com.dalvivo.ecommerce.module.order.detail.OrderDetailFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.TypeOrder
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreatePaymentParam
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OrdersFragment : BaseFragment() {

    /**
     * Set when a reload event names a different tab, so this tab refreshes on its next onResume
     * instead of loading while it is not shown.
     */
    private var needUpdateData: Boolean = false
    @Inject
    lateinit var appLanguagePref: LanguagePref

    private val viewModel: OrdersViewModel by viewModels()
    internal val activityViewModel: OrderManagerViewModel by activityViewModels()

    override fun layoutId() = R.layout.fragment_orders_manager

    /**
     * Read from the arguments written by newInstance. If the argument is missing, the value is
     * null and onViewCreated never starts a load.
     */
    private val tabType: OrderManagerPagerAdapter.TabType? by lazy {
        arguments?.getSerializable(EXTRA_TAB_TYPE) as? OrderManagerPagerAdapter.TabType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached and the observers registered before the first request, so
        // the first state is rendered into the list. The call to updateUI with no argument hides
        // the loading view and shows the empty text until a state arrives.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
        tabType?.let {
            viewModel.setTabType(it)
            viewModel.requestListOrderByFilter(true)
            // Only the pending tab fetches the processing count and listens for order changes;
            // other tabs never show the pending banner.
            if (tabType == OrderManagerPagerAdapter.TabType.TYPE_PENDING) {
                viewModel.getProcessPendingOrder()
                viewModel.registerOrderChanged()
            }
        }
    }

    private fun setEventListener() {
        // A pull-to-refresh forces a reload from the start, refreshes the pending count on the
        // pending tab, and tells the shared model that a reload has happened.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrders)
            .setOnRefreshListener {
                viewModel.requestListOrderByFilter(true)
                if (tabType == OrderManagerPagerAdapter.TabType.TYPE_PENDING) {
                    viewModel.getProcessPendingOrder()
                }
                activityViewModel.onReloadedData()
            }
    }

    private fun registerViewModelObs() {
        // Loading shows the placeholder only while the list is empty. Success and Failed both end
        // loading, which also stops the swipe spinner.
        viewModel.getListOrderByFilterObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OrdersViewModel.GetListOrderByFilterState.Loading -> {
                    updateUI(true)
                }

                is OrdersViewModel.GetListOrderByFilterState.Success -> {
                    // forceUpdate comes from the state, so a forced request can replace the rows
                    // while a load-more adds to them.
                    ordersAdapter.updateAdapter(state.orders, forceUpdate = state.forceUpdate)
                    updateUI()
                }

                is OrdersViewModel.GetListOrderByFilterState.Failed -> {
                    showToast(state.message)
                    updateUI()
                }
            }
        }

        // With a total of 0 the banner is hidden and its text is left as it was. Any positive
        // total shows the banner, and its formatted number is styled white in the medium font at
        // 14 converted to pixels.
        viewModel.getProcessPendingOrderObs.observe(viewLifecycleOwner) { total ->
            requireView().findViewById<FrameLayout>(R.id.viewOrderPending).setVisible(total > 0)
            if (total > 0) {
                requireView().findViewById<TextView>(R.id.tvOrderPending).text =
                    getString(R.string.the_system_is_processing_s_orders_please_wait_a_moment, total.formatToString())
                        .spannableBuilderV2(
                            total.formatToString(),
                            textSize = 14f.toPx(requireContext()).toFloat(),
                            color = ContextCompat.getColor(
                                requireContext(),
                                R.color.staticColorWhite
                            ),
                            typeface = ResourcesCompat.getFont(
                                requireContext(),
                                R.font.lexend_medium
                            )
                        )
            }
        }

        // A reload event for this tab reloads at once and clears any stale mark. Example: an event
        // for TYPE_PENDING while this fragment shows another tab sets needUpdateData, and that tab
        // reloads on its next onResume.
        activityViewModel.onReLoadDataObs.observe(viewLifecycleOwner) {
            if (it == tabType) {
                viewModel.requestListOrderByFilter(true)
                needUpdateData = false
            } else {
                needUpdateData = true
            }
        }
    }

    /**
     * Created lazily on first use in initRecyclerView, so appLanguagePref has already been
     * injected. The first lambda handles a tap on an order and the second a tap on a product. The
     * trailing lambda handles the action buttons.
     */
    private val ordersAdapter by lazy {
        OrdersAdapter(
            tabType,
            appLanguagePref,
            { orderModel ->
                activityViewModel.showOrderDetail(orderModel.orderId)
            },
            { productId ->
                ProductDetailActivity.startActivity(
                    context = requireContext(),
                    productId = productId
                )
            }
        ) { orderModel ->
            when (orderModel.orderAction) {
                OrderAction.TYPE_RATING -> {
                    // Items still waiting for a rating open the rating screen, otherwise the order's reviews are shown.
                    val isAnyReviewed = orderModel.orderItems.any {
                        // The rating screen opens through onRequestReviewLauncher, so its result
                        // can trigger a reload. The review list opens with a plain startActivity
                        // and sends back no result.
                        !it.isFeedback.default
                    }
                    if (isAnyReviewed) {
                        onRequestReviewLauncher.launch(CreateRatingFragment.getIntent(orderModel.orderId, requireContext()))
                    } else {
                        val orderReviewIntent = IntentActivity.getIntent(requireContext(), OrderReviewFragment::class.java)
                        orderReviewIntent.putExtra("extra_order_id", orderModel.orderId)
                        startActivity(orderReviewIntent)
                    }
                }

                OrderAction.TYPE_CONFIRM_RECEIVED -> {
                    // Only the positive button confirms receipt through the shared model; cancel
                    // does nothing.
                    ConfirmDialog(
                        requireContext(),
                        message = getString(R.string.confirm_received_order),
                        positiveText = getString(R.string.ok),
                        negativeText = getString(R.string.no),
                        action = {
                            activityViewModel.confirmShippedOrder(orderModel.orderId)
                        },
                        cancel = {}
                    ).show()
                }

                OrderAction.TYPE_REPURCHASE -> {
                    // An order with more than one item opens the shop's commerce page through a
                    // deep link built from userShopId. A single item opens its product. If the
                    // list is empty or the product id is null, nothing happens.
                    if (orderModel.orderItems.size > 1) {
                        startActivity(
                            DeepLinkInApp.getIntentDeepLink("user/${orderModel.userShopId}/commerce")
                        )
                    } else {
                        orderModel.orderItems
                            .firstOrNull()?.product?.id?.let { productId ->
                                ProductDetailActivity.startActivity(
                                    requireContext(),
                                    productId
                                )
                            }
                    }
                }

                OrderAction.TYPE_VIEW_DETAIL -> {
                    activityViewModel.showOrderDetail(orderModel.orderId)
                }

                OrderAction.TYPE_CONTACT -> {
                    activityViewModel.requestChatShop(orderModel)
                }

                OrderAction.TYPE_PAYMENT -> {
                    // Any non-cash method asks for confirmation first. It then sends a payment
                    // request typed as an order, passing the saved bank card id when there is one.
                    // Cash orders only get a message to pay on receipt.
                    if (orderModel.paymentMethodType != TypePaymentMethod.CASH) {
                        ConfirmDialog(
                            requireContext(),
                            message = getString(R.string.confirm_payment_order),
                            positiveText = getString(R.string.payment),
                            negativeText = getString(R.string.cancel),
                            action = {
                                activityViewModel.requestPaymentOrder(
                                    CreatePaymentParam(
                                        orderId = orderModel.orderId,
                                        typeId = TypeOrder.ORDER.id,
                                        paymentMethod = orderModel.paymentMethodType,
                                        cardTokenId = orderModel.bankPaymentInfo?.id
                                    )
                                )
                            },
                            cancel = {}
                        ).show()
                    } else {
                        showToastDialog(getString(R.string.please_payment_when_receipt))
                    }
                }

                OrderAction.TYPE_FEEDBACK -> {
                }

                else -> {
                    // Any other action falls back to opening the order detail.
                    activityViewModel.showOrderDetail(orderModel.orderId)
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment reaches
     * STARTED, as the Activity Result API requires. A result only counts when it is RESULT_OK.
     */
    private val onRequestReviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Each of the three flags is checked on its own, so a result with several flags
                // set sends onReLoadData once per flag.
                if (it.data?.getBooleanExtra(
                        "extra-review-order-status-result",
                        false
                    ) == true
                ) {
                    activityViewModel.onReLoadData()
                }
                if (it.data?.getBooleanExtra(
                        "extra-return-order-status-result",
                        false
                    ) == true
                ) {
                    activityViewModel.onReLoadData()
                }
                if (it.data?.getBooleanExtra(
                        "extra-contact-exchange-product-result",
                        false
                    ) == true
                ) {
                    activityViewModel.onReLoadData()
                }
            }
        }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvOrders).apply {
            adapter = ordersAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(4f.toPx(requireContext()), true, true))
            // Load-more requests without forcing, unlike refresh and reload events, so the view
            // model can treat it as a continuation of the current list.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.requestListOrderByFilter()
                }
            })
        }
    }

    /**
     * The loading placeholder appears only while the list is empty, so existing rows stay visible
     * during a refresh or load-more. The empty description appears only once loading ends with no
     * rows. The swipe spinner is stopped once loading ends.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && ordersAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && ordersAdapter.itemCount == 0)
        // The spinner is only switched off when loading has ended and it is actually spinning. A
        // Loading state leaves it running.
        if (!isLoading && requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrders).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrders).isRefreshing =
                false
        }
    }

    /**
     * Handles results started with the older request-code API and the detail screen's review
     * request code. Unlike the launcher, it reacts only to the review and return flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        if (resultCode == Activity.RESULT_OK && requestCode == OrderDetailFragment.REQUEST_CODE_REVIEW_ORDER) {
            if (data?.getBooleanExtra("extra-review-order-status-result", false) == true) {
                activityViewModel.onReLoadData()
            }
            if (data?.getBooleanExtra("extra-return-order-status-result", false) == true) {
                activityViewModel.onReLoadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Consumes the stale mark set by a reload event for another tab, then clears it so the
        // next resume does not reload again.
        if (needUpdateData) {
            viewModel.requestListOrderByFilter(true)
            needUpdateData = false
        }
    }

    companion object {
        private const val EXTRA_TAB_TYPE = "extra-tab-type"
        /**
         * The tab type is stored as a Serializable under EXTRA_TAB_TYPE, which is the key tabType
         * reads it back from after recreation.
         */
        fun newInstance(tabType: OrderManagerPagerAdapter.TabType): OrdersFragment {
            val ordersFragment = OrdersFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_TAB_TYPE, tabType)
            ordersFragment.arguments = args
            return ordersFragment
        }
    }
}

/*
 * Shows the buyer's orders in a tabbed pager and routes every order action through one
 * activity-scoped OrderManagerViewModel. onViewCreated builds the tabs first, then the click
 * listeners, then the LiveData observers, and calls registerOrderChanged last. onResume requests
 * unread counts, per-tab totals and the cart count; their results come back through the observers,
 * which restyle the custom tab views and the cart badge. Each order action reports Loading,
 * Success or Failed: the loading indicator shows, then hides with a toast, and a success reloads
 * the data. The detail and search screens are launched for a result, and they trigger a reload
 * when they report a change.
 */
package com.dalvivo.ecommerce.module.order.manager

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.CancelOrderState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.ConFirmShippedOrderState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.CreateRoomChatState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.GetUnreadCountOrderState
import com.dalvivo.ecommerce.module.order.detail.OrderDetailFragment
import com.dalvivo.ecommerce.module.order.manager.OrderManagerPagerAdapter.TabType
import com.dalvivo.ecommerce.module.order.search.SearchOrderFragment
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel.RequestPaymentOrderState
import com.dalvivo.ecommerce.module.payment.PaymentActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import dagger.hilt.android.AndroidEntryPoint

/**
 * The buyer's orders: one page per order status (OrdersFragment), with search and the cart in the
 * top bar. Hosted by OrderManagerActivity or IntentActivity; the pages share this screen's
 * OrderManagerViewModel through the activity.
 */
@AndroidEntryPoint
class OrderManagerFragment : BaseEcommerceFragment() {
    override fun layoutId() = R.layout.fragment_order_manager

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view. Every observer
     * below uses viewLifecycleOwner so that a recreated view does not stack duplicate observers.
     */
    private val activityViewModel by activityViewModels<OrderManagerViewModel>()

    /**
     * Lazy because requireActivity throws before the fragment is attached; the adapter is first
     * read in initTabLayout, which runs after attachment.
     */
    private val pagerAdapter by lazy {
        OrderManagerPagerAdapter(requireActivity())
    }

    /**
     * Last totals per tab, kept so a tab created later by the mediator gets its count too.
     */
    private var orderCountByTab: Map<TabType, Int> = emptyMap()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        setEventListener()
        registerViewModelObs()
        // Called only after all observers are in place.
        activityViewModel.registerOrderChanged()
    }

    /**
     * Counts and badges refresh on every resume, including the return from an order or the cart.
     */
    override fun onResume() {
        super.onResume()
        // The three results arrive through getUnreadCountOrderObs, getOrderCountByTabObs and
        // getCartNumberObs registered below.
        activityViewModel.getUnreadCountOrder()
        activityViewModel.getOrderCountByTab()
        activityViewModel.getBadgeNumberCart()
    }

    /**
     * Registered as a property initializer: the Activity Result API needs it before the fragment
     * is created. Any order changed in the detail screen reloads the current page.
     */
    private val onOrderDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled result, or one without data, leaves the pages untouched.
            if (result.resultCode != Activity.RESULT_OK || data == null) return@registerForActivityResult
            if (data.getBooleanExtra(OrderDetailFragment.EXTRA_UPDATE_ORDER_STATUS_RESULT, false)) {
                activityViewModel.onReLoadData()
            }
            // This flag is checked independently of the one above. After the reload, the review
            // screen opens for the order id the detail screen returned.
            if (data.getBooleanExtra(OrderDetailFragment.EXTRA_UPDATE_ORDER_STATUS_WHEN_REVIEW_RESULT, false)) {
                activityViewModel.onReLoadData()
                // The review screen opens only for a non-empty order id.
                data.getStringExtra(OrderDetailFragment.EXTRA_ORDER_ID_RESULT)?.let { orderId ->
                    if (orderId.isNotEmpty()) {
                        // Started without a result launcher, so nothing from the review screen
                        // flows back here; onResume refreshes the counts on return.
                        startActivity(
                            IntentActivity.getIntent(requireContext(), OrderReviewFragment::class.java).apply {
                                putExtra("extra_order_id", orderId)
                            }
                        )
                    }
                }
            }
        }

    /**
     * A null data intent counts as no change, because null == true is false.
     */
    private val onSearchOrderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                result.data?.getBooleanExtra(SearchOrderFragment.EXTRA_DATA_CHANGE_RESULT, false) == true
            ) {
                activityViewModel.onReLoadData()
            }
        }

    private fun registerViewModelObs() {
        // Each order id emitted opens the detail screen through onOrderDetailLauncher, so its
        // result reaches the callback above.
        activityViewModel.onShowOrderDetailObs.observe(viewLifecycleOwner) { orderId ->
            onOrderDetailLauncher.launch(
                IntentActivity.getIntent(
                    context = requireContext(),
                    clazz = OrderDetailFragment::class.java,
                    args = Bundle().apply {
                        putString(OrderDetailFragment.EXTRA_ORDER_ID, orderId)
                    }
                )
            )
        }
        activityViewModel.cancelOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is CancelOrderState.Loading -> showLoading()
                is CancelOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_cancel_order_success))
                    // Reloads the pages only after the cancel succeeds; a failure just shows the
                    // server message.
                    activityViewModel.onReLoadData()
                }
                is CancelOrderState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }
        activityViewModel.confirmShippedOderObs.observe(viewLifecycleOwner) {
            when (it) {
                is ConFirmShippedOrderState.Loading -> showLoading()
                is ConFirmShippedOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_shipped_order_success))
                    // Same pattern as cancel: only a success reloads the pages.
                    activityViewModel.onReLoadData()
                }
                is ConFirmShippedOrderState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }
        activityViewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is CreateRoomChatState.Loading -> showLoading()
                is CreateRoomChatState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
                is CreateRoomChatState.Success -> {
                    hideLoading()
                    // The chat opens in the buyer role, with the room id and order id carried by
                    // the Success state.
                    ChatActivity.startActivity(
                        context = requireContext(),
                        chatRoomId = it.chatRoom.id,
                        roleUser = RoleUserType.TYPE_BUYER.value,
                        orderId = it.orderModel.orderId
                    )
                }
            }
        }
        activityViewModel.requestPaymentOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is RequestPaymentOrderState.Loading -> showLoading()
                is RequestPaymentOrderState.Error -> {
                    hideLoading()
                    showToast(it.message)
                }
                is RequestPaymentOrderState.Success -> {
                    hideLoading()
                    // Cash and methods without a URL launch nothing.
                    it.paymentURL?.let { url ->
                        PaymentActivity.startActivity(
                            requireContext(),
                            it.paymentMethod.nameQuery,
                            url
                        )
                    }
                }
            }
        }
        activityViewModel.getUnreadCountOrderObs.observe(viewLifecycleOwner) {
            // Loading and failed states are ignored, so the previous badges stay visible.
            if (it is GetUnreadCountOrderState.Success) {
                updateTabLayoutBadged(it.unreadCountOrders)
            }
        }
        activityViewModel.getOrderCountByTabObs.observe(viewLifecycleOwner) {
            // Stored before the loop, because tabs the mediator builds later read their count from
            // this field in updateTabTitle.
            orderCountByTab = it
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
            // Rewrites every tab that already exists. For example, with six tabs, positions 0 to 5
            // each get their title rebuilt.
            for (position in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(position)?.let { tab -> updateTabTitle(tab, position) }
            }
        }
        activityViewModel.getCartNumberObs.observe(viewLifecycleOwner) { count ->
            // A zero count hides the badge; setCount is only called for a positive count.
            requireView().findViewById<BadgeImageView>(R.id.ivCart).apply {
                setShow(count > 0)
                if (count > 0) setCount(count)
            }
        }
    }

    /**
     * Statuses with no matching tab are skipped; a count of 0 or below hides the badge.
     */
    private fun updateTabLayoutBadged(unreadCountOrders: List<UnreadCountOrder>) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
        unreadCountOrders.forEach {
            // getTabByStatusCode maps the server status to a tab; its getValue() is used directly
            // as the tab position below.
            val tab = TabType.getTabByStatusCode(it.status) ?: return@forEach
            // A tab without a custom view, or without a tvBadge, is skipped silently by the safe
            // calls.
            tabLayout.getTabAt(tab.getValue())?.customView
                ?.findViewById<TextView>(R.id.tvBadge)?.apply {
                    setVisible(it.count > 0)
                    // The text is set even when the badge is hidden, so a later count only needs
                    // to change visibility.
                    text = it.count.toString()
                }
        }
    }

    /**
     * Tab name, followed by its order total in brackets once the totals are known.
     */
    private fun updateTabTitle(tab: TabLayout.Tab, position: Int) {
        val tabType = TabType.getTabByPosition(position)
        val name = getString(tabType.getTabNameRes())
        // For example, a count of 3 gives "Name (3)"; a count of 0 or a missing entry gives just
        // the name.
        val count = orderCountByTab[tabType]
        tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text =
            if (count != null && count > 0) "$name ($count)" else name
    }

    private fun initTabLayout() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vpOrderManager)
        // Added before attach(), so the tab selected while the mediator fills the TabLayout is
        // styled and reported too.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        viewPager.apply {
            adapter = pagerAdapter
            // Keeps two pages on each side of the current one alive, so switching between nearby
            // tabs does not rebuild them.
            offscreenPageLimit = 2
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // Runs for every tab when attached and again whenever the adapter's items change: it
        // inflates the custom view, hides the badge until counts arrive, and sets the title from
        // the cached totals.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.tvBadge)?.setVisible(false)
            updateTabTitle(tab, position)
        }.attach()

        // Without EXTRA_TAB_POSITION the first tab opens.
        arguments?.let {
            // smoothScroll is false, so the pager jumps to the requested page without animating
            // through the pages in between.
            viewPager.setCurrentItem(it.getInt(EXTRA_TAB_POSITION), false)
        }
    }

    /**
     * A property initializer, so it is already set at construction and is non-null when
     * initTabLayout uses it from onViewCreated, even though it is declared later.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            /* Not need */
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            // Reverts the title to the unselected colour and regular font; the selected style
            // below is its counterpart.
            unselectedTab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            }
        }

        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            selectedTab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            }
            // Tells the view model which TabType sits at the newly selected position.
            activityViewModel.onTabSelected(TabType.getTabByPosition(selectedTab.position))
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Safe call because activity is null once the fragment is detached.
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            onSearchOrderLauncher.launch(
                IntentActivity.getIntent(requireContext(), SearchOrderFragment::class.java)
            )
        }
        // Opens the cart without a result; the badge is refreshed by onResume when the user
        // returns.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
        }
    }

    companion object {
        /**
         * Pager position from 0 to 5; OrderManagerActivity passes its own extra under this key.
         */
        const val EXTRA_TAB_POSITION = "extra-tab-position"
    }
}

package com.dalvivo.ecommerce.module.order.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.order.OrderManagerActivity
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.CancelOrderState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.ConFirmShippedOrderState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.CreateRoomChatState
import com.dalvivo.ecommerce.module.order.OrderManagerViewModel.GetUnreadCountOrderState
import com.dalvivo.ecommerce.module.order.detail.OrderDetailFragment
import com.dalvivo.ecommerce.module.order.manager.OrderManagerPagerAdapter.TabType
import com.dalvivo.ecommerce.module.payment.BasePaymentViewModel.RequestPaymentOrderState
import com.dalvivo.ecommerce.module.payment.PaymentActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@Deprecated(message = "No longer using")
@AndroidEntryPoint
class OrderManagerProfileFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    override fun layoutId() = R.layout.fragment_order_manager_profile

    private val activityViewModel by activityViewModels<OrderManagerViewModel>()

    /**
     * Lazy, so requireActivity() runs only once the view is being set up, when the fragment is
     * attached.
     */
    private val pagerAdapter by lazy {
        OrderManagerPagerAdapter(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Runs on every resume, including the return from order detail, so badge counts refresh each
     * time the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        activityViewModel.getUnreadCountOrder()
    }

    private fun registerViewModelObs() {
        activityViewModel.onShowOrderDetailObs.observe(viewLifecycleOwner) {
            val selectedIntent = IntentActivity.getIntent(
                context = requireContext(),
                clazz = OrderDetailFragment::class.java,
                args = Bundle().apply {
                    putString("extra-order-id", it)
                }
            )
            // 1112 is matched in onActivityResult to pick up status changes made in the detail
            // screen.
            startActivityForResult(selectedIntent, OrderManagerActivity.REQUEST_CODE_ORDER_DETAIL)
        }
        activityViewModel.onShowReturnOrderDetailObs.observe(viewLifecycleOwner) {
        }
        activityViewModel.cancelOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is CancelOrderState.Loading -> showLoading()
                is CancelOrderState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.confirm_cancel_order_success))
                    // Reloads so the cancelled order moves out of its current tab.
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
                    showToast(it.message)
                    hideLoading()
                }
                is CreateRoomChatState.Success -> {
                    hideLoading()
                    ChatActivity.startActivity(
                        context = requireContext(),
                        chatRoomId = it.chatRoom.id,
                        roleUser = RoleUserType.TYPE_BUYER.value,
                        orderId = it.orderModel.orderId,
                    )
                }
            }
        }
        activityViewModel.requestPaymentOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is RequestPaymentOrderState.Loading -> showLoading()
                is RequestPaymentOrderState.Error -> {
                    showToast(it.message)
                    hideLoading()
                }
                is RequestPaymentOrderState.Success -> {
                    hideLoading()
                    // With no payment URL, nothing is launched, and the loading indicator is still
                    // hidden.
                    it.paymentURL?.let { url ->
                        PaymentActivity.startActivity(
                            requireContext(),
                            it.paymentMethod.nameQuery,
                            url
                        )
                    }
                }
                else -> {
                    // Any other payment state only clears the loading indicator.
                    hideLoading()
                }
            }
        }
        activityViewModel.getUnreadCountOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetUnreadCountOrderState.Loading -> {}
                is GetUnreadCountOrderState.Failed -> {}
                is GetUnreadCountOrderState.Success -> {
                    updateTabLayoutBadged(it.unreadCountOrders)
                }
            }
        }
    }

    /**
     * Needs the view, since requireView() throws before onCreateView or after onDestroyView.
     * Statuses with no matching tab are skipped. Tabs absent from the list keep their old badge. A
     * count of 0 or below hides the badge, though its text is still set.
     */
    fun updateTabLayoutBadged(unreadCountOrders: List<UnreadCountOrder>) {
        unreadCountOrders.forEach {
            val tab = TabType.getTabByStatusCode(it.status)
            tab?.apply {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
                // getValue() is used directly as the tab index, which relies on value matching
                // pager position.
                tabLayout.getTabAt(this.getValue())?.apply {
                    val customView = this.customView
                    customView?.findViewById<TextView>(R.id.tvBadge)?.apply {
                        this.setVisible(it.count  > 0)
                        this.text = it.count.toString()
                    }
                }
            }
        }


    }

    private fun initTabLayout() {
        // The listener is added before attach(), so the tab selected while the mediator fills the
        // TabLayout is also styled and reported to the view model.
        requireView().findViewById<TabLayout>(R.id.tlOrderManager).addOnTabSelectedListener(onTabSelectedListener)
        requireView().findViewById<ViewPager2>(R.id.vpOrderManager).apply {
            adapter = pagerAdapter
            // Keeps two pages on each side of the current one alive, so up to five order lists
            // stay loaded.
            offscreenPageLimit = 2

            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        /* Connect the TabLayout with the ViewPager2*/
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tlOrderManager),
            requireView().findViewById<ViewPager2>(R.id.vpOrderManager)
        ) { tab, position ->
            tab.setCustomView(R.layout.custom_tab_layout)
            // custom_tab_layout must provide tvTitle here and tvBadge for updateTabLayoutBadged.
            tab.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                this.text = getString(TabType.getTabByPosition(position).getTabNameRes())
            }
        }.attach()

        // With no EXTRA_TAB_POSITION in the arguments, getInt returns 0 and the first tab opens.
        // This runs after attach() so the tab strip follows the jump.
        arguments?.apply {
            requireView().findViewById<ViewPager2>(R.id.vpOrderManager)
                .setCurrentItem(this.getInt(EXTRA_TAB_POSITION), false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("/// onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        when {
            // Both flags can be set together, in which case data reloads twice.
            requestCode == OrderManagerActivity.REQUEST_CODE_ORDER_DETAIL && resultCode == Activity.RESULT_OK && data != null -> {
                if (data.getBooleanExtra("extra-update-order-status-result", false)) {
                    activityViewModel.onReLoadData()
                }
                if (data.getBooleanExtra(
                        "extra-update-order-status-when-review-result",
                        false
                    )
                ) {
                    activityViewModel.onReLoadData()
                    // The review screen opens only for a non-empty order id.
                    data.getStringExtra("extra-order-id-result")?.let { orderId ->
                        if (orderId.isNotEmpty()) {
                            val selectedIntent =
                                IntentActivity.getIntent(requireContext(), OrderReviewFragment::class.java).apply {
                                    putExtra("extra_order_id", orderId)
                                }
                            startActivity(selectedIntent)
                        }
                    }

                }
            }
            // Reloads only if the result explicitly sets the data-change flag. Cancelled results
            // or results without data are ignored.
            requestCode == REQUEST_CODE_DATA_CHANGE_RESULT && resultCode == Activity.RESULT_OK && data != null -> {
                if (data.getBooleanExtra("extra-data-change-result", false)) {
                    activityViewModel.onReLoadData()
                }
            }
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            /* Not need */
        }

        // The unselected tab goes back to the regular font and silver color. onTabSelected applies
        // the bold, darker style.
        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val unTabSelectedStyle = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.let {
                val title: TextView? = it.findViewById<TextView>(R.id.tvTitle)
                title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                title?.typeface = unTabSelectedStyle
            }
        }

        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val tabSelectedStyle = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.let {
                val title: TextView? = it.findViewById<TextView>(R.id.tvTitle)
                title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                title?.typeface = tabSelectedStyle
            }

            // Each selection, including the initial one, tells the view model which tab is active.
            activityViewModel.onTabSelected(TabType.getTabByPosition(selectedTab.position))
        }
    }

    private fun setEventListener() {

    }

    companion object {
        /**
         * Holds a pager position from 0 to 5, read with getInt in initTabLayout.
         */
        const val EXTRA_TAB_POSITION = "extra-tab-position"
        const val REQUEST_CODE_DATA_CHANGE_RESULT = 7676
    }
}

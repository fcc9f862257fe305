package com.dalvivo.seller.module.order.manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.manager.OrderManagerPagerAdapter.TabType
import com.dalvivo.seller.module.order.manager.OrderManagerSellerViewModel.GetOrderSellerUnreadCountState
import com.dalvivo.seller.pojo.model.UnreadCountOrderSeller
import dagger.hilt.android.AndroidEntryPoint

/**
 * The seller's orders, one tab per status, each tab with its unread count. The tab to open comes
 * in the arguments under OrderManagerSellerActivity.EXTRA_TAB_POSITION.
 */
@AndroidEntryPoint
class SellerOrderManagerFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    private val viewModelActivity: OrderManagerSellerViewModel by activityViewModels()

    private val pagerAdapter by lazy {
        OrderManagerPagerAdapter(requireActivity())
    }

    override fun layoutId() = R.layout.fragment_seller_order_manager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Runs on every resume, so the counts follow what was done on the order screens.
     */
    override fun onResume() {
        super.onResume()
        viewModelActivity.getOrderSellerUnreadCount()
    }

    private fun initTabLayout() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vpOrderManager)
        // Added before attach(), so the tab selected while the mediator fills the strip reaches
        // the view model too.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        viewPager.adapter = pagerAdapter
        // As the buyer's: nearby pages stay laid out, so rows that come while a page is off screen show.
        viewPager.offscreenPageLimit = 2
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text =
                getString(TabType.getTabByPosition(position).tabNameRes)
            tab.customView?.findViewById<TextView>(R.id.tvBadge)?.setVisible(false)
        }.attach()
        // Without the argument the first tab stays open.
        arguments?.let {
            viewPager.setCurrentItem(it.getInt(OrderManagerSellerActivity.EXTRA_TAB_POSITION), false)
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModelActivity.onTabSelected(TabType.getTabByPosition(tab.position))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(Intent(requireContext(), OrderManagerSellerActivity::class.java).putExtra(OrderManagerSellerActivity.EXTRA_SEARCH, true))
        }
    }

    private fun registerViewModelObs() {
        viewModelActivity.getOrderSellerUnreadCountObs.observe(viewLifecycleOwner) {
            if (it is GetOrderSellerUnreadCountState.Success) {
                updateTabBadges(it.unreadCounts)
            }
        }
    }

    /**
     * Each count goes to the tab whose code is its status; a status without a tab is skipped and a
     * count of 0 hides the badge.
     */
    private fun updateTabBadges(unreadCounts: List<UnreadCountOrderSeller>) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlOrderManager)
        unreadCounts.forEach { unreadCount ->
            val tabType = TabType.values().firstOrNull { it.tabCode == unreadCount.status } ?: return@forEach
            tabLayout.getTabAt(tabType.value)?.customView?.findViewById<TextView>(R.id.tvBadge)?.apply {
                setVisible(unreadCount.count > 0)
                text = unreadCount.count.toString()
            }
        }
    }
}

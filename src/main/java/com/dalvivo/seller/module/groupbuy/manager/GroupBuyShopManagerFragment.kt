/*
 * Hosts a tabbed screen for managing group buy promotions. A pager filled by
 * GroupBuyShopPagerAdapter is linked to a TabLayout through TabLayoutMediator, and each tab gets a
 * custom title view whose color and font change with selection. onViewCreated styles the status
 * bar and the create button, builds the tabs, then wires the clicks. The create button only posts
 * to the activity-scoped GroupBuyShopManagerViewModel, so whoever observes that view model handles
 * the navigation. The starting tab comes from the EXTRA_TAB_POSITION argument.
 */
package com.dalvivo.seller.module.groupbuy.manager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_manager_promotion.*

@AndroidEntryPoint
class GroupBuyShopManagerFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    // Scoped to the host activity through activityViewModels, so events posted here reach
    // observers outside this fragment.
    private val viewModelActivity : GroupBuyShopManagerViewModel by activityViewModels()

    // Built once per fragment instance with the activity as owner; because it is lazy, the same
    // adapter is attached again if the view is recreated.
    private val pagerAdapter by lazy {
        GroupBuyShopPagerAdapter(requireActivity())
    }

    override fun layoutId() = R.layout.fragment_manager_promotion

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down; initTabLayout attaches it again when
        // a new view is created.
        vpPromotionManager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        tvCreatePromotion.applyGradientColorPink()
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    private fun initTabLayout() {
        vpPromotionManager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        vpPromotionManager.offscreenPageLimit = 3
        // Registered before the mediator creates the tabs, so later selection changes restyle the
        // tab titles.
        tlPromotionManager.addOnTabSelectedListener(onTabSelectedListener)
        TabLayoutMediator(
            tlPromotionManager, vpPromotionManager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            // The title TextView comes from view_custom_tab_layout, and its text comes from the
            // TabType mapped from the page position.
            val tvTitle = tab.customView?.findViewById<TextView>(R.id.title)
            tvTitle?.text =
                getString(GroupBuyShopPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()
        // A missing arguments bundle or a missing key both give tab 0; false jumps straight to the
        // tab without a scroll animation.
        vpPromotionManager.setCurrentItem(arguments?.getInt(EXTRA_TAB_POSITION, 0) ?: 0, false)
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // An unselected title becomes silver in the regular font; a tab without a custom view
            // is skipped.
            val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            val tvTitle = tab.customView?.findViewById<TextView>(R.id.title)
            tvTitle?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = fontRegular
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The selected title becomes the darker gray in the semi-bold font, mirroring
            // onTabUnselected.
            val fontBold = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            val tvTitle = tab.customView?.findViewById<TextView>(R.id.title)
            tvTitle?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = fontBold
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        tvCreatePromotion.text = getString(R.string.create_group_buy_promotion)
        tvPromotionTitle.text = getString(R.string.group_buy)
        // The click only signals the shared view model; opening the create screen is left to its
        // observers.
        viewCreatePromotion.setOnDelayClickListener {
            viewModelActivity.openCreateGroupBuy()
        }
    }

    private fun registerViewModelObs() {

    }

    companion object {
        /**
         * Bundle key holding the index of the tab to show first, read in initTabLayout.
         */
        const val EXTRA_TAB_POSITION = "extra-tab-promotion"
    }
}

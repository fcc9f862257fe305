/*
 * Shows promotions in tabs: a ViewPager2 backed by PromotionManagerPagerAdapter is linked to a
 * TabLayout through TabLayoutMediator. Each tab gets a custom view whose title comes from the
 * TabType for its position. The first page shown is taken from the EXTRA_TAB_POSITION argument
 * that the activity supplies. A selection listener restyles the tab titles as the selection
 * changes. The create button does not navigate itself; it calls openCreatePromotion on the
 * activity-scoped view model.
 */
package com.dalvivo.seller.module.promotion.manager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromotionManagerFragment: BaseFragment() {

    /**
     * Activity-scoped, so calls made here reach the same instance that PromotionManagerActivity
     * observes.
     */
    private val viewModelActivity: PromotionManagerViewModel by activityViewModels()

    companion object {
        const val EXTRA_TAB_POSITION = "extra-tab-promotion"
    }

    /**
     * Lazy, so requireActivity is only called once the fragment is attached, when initTabLayout
     * first uses the adapter.
     */
    private val pagerAdapter: PromotionManagerPagerAdapter by lazy {
        PromotionManagerPagerAdapter(requireActivity())
    }

    override fun layoutId(): Int = R.layout.fragment_manager_promotion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvCreatePromotion).applyGradientColorPink()
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    private fun initTabLayout() {
        requireView().findViewById<ViewPager2>(R.id.vpPromotionManager).let {
            it.adapter = pagerAdapter
            // Keeps up to three pages on each side of the current page alive instead of recreating
            // them when the user swipes.
            it.offscreenPageLimit = 3
        }
        // Registered before attach and setCurrentItem, so the selections those calls make also
        // pass through the styling callbacks.
        requireView().findViewById<TabLayout>(R.id.tlPromotionManager).addOnTabSelectedListener(onTabSelectedListener)
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tlPromotionManager),
            requireView().findViewById<ViewPager2>(R.id.vpPromotionManager)
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            // If the custom layout has no title view, the tab is left without a label.
            tab.customView?.findViewById<TextView>(R.id.title)?.let {
                // The page index is mapped to a TabType, and that type's string resource becomes
                // the tab label.
                it.text = getString(PromotionManagerPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
            }
        }.attach()
        // Jumps without animation to the requested page; missing arguments fall back to page 0.
        // For example, tabPosition 1 opens the second tab directly.
        requireView().findViewById<ViewPager2>(R.id.vpPromotionManager)
            .setCurrentItem(arguments?.getInt(EXTRA_TAB_POSITION, 0) ?: 0, false)

    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The selected tab's title is drawn in semi-bold with the darker colour.
            val typeSemiBold = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            tab.customView?.let { customView ->
                customView.findViewById<TextView>(R.id.title)
                    ?.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                        typeface = typeSemiBold
                    }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Unselected tab titles return to the regular font and the silver colour, so only one
            // tab looks active at a time.
            val typeRegular = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            tab.customView?.let { customView ->
                customView.findViewById<TextView>(R.id.title)
                    ?.apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                        typeface = typeRegular
                    }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }
        // Both labels are set in code from string resources rather than left to the layout.
        requireView().findViewById<TextView>(R.id.tvCreatePromotion).text = getString(R.string.create_promotion)
        requireView().findViewById<TextView>(R.id.tvPromotionTitle).text = getString(R.string.promotion_program)
        // Only signals the view model; the screen that opens next is decided by whoever observes
        // it.
        requireView().findViewById<LinearLayout>(R.id.viewCreatePromotion).setOnDelayClickListener {
            viewModelActivity.openCreatePromotion()
        }
    }

    private fun registerViewModelObs() {

    }
}

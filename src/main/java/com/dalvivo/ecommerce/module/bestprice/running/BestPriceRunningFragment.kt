/*
 * Shows the running best-price categories as a tabbed pager. When the view is created, it builds
 * the pager and tabs first, then subscribes to the view model's category state, then requests the
 * categories. This order means the adapter already exists when a Success state arrives. Loading,
 * Success and Failed states switch a loading view and a description view, and either one is
 * visible only while the pager has no pages. Tab titles come from the adapter's categories, and a
 * selection listener restyles the title of each tab as it gains or loses selection.
 */
package com.dalvivo.ecommerce.module.bestprice.running

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BestPriceRunningFragment : com.dalvivo.core.ui.BaseFragment() {
    /**
     * Assigned in initTabLayout, so the observer and updateUI reach it through safe calls.
     */
    private var bestPriceRunningPageAdapter: BestPriceRunningPageAdapter? = null

    private val viewModel by viewModels<BestPriceRunningViewModel>()

    override fun layoutId(): Int = R.layout.fragment_best_price_running

    companion object {
        fun newInstance() = BestPriceRunningFragment()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        registerViewModelObs()
        // Sent only after the observer is registered, so the Loading, Success or Failed state it
        // posts is seen here.
        viewModel.getBestPriceRunningCategory()
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so state changes stop reaching the view once it is
        // destroyed.
        viewModel.getBestPriceRunningCategoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceRunningViewModel.GetBestPriceRunningCategoryState.Failed -> {
                    updateUI(false)
                }
                is BestPriceRunningViewModel.GetBestPriceRunningCategoryState.Loading -> {
                    updateUI(true)
                }
                is BestPriceRunningViewModel.GetBestPriceRunningCategoryState.Success -> {
                    // The pages are replaced before updateUI runs, so updateUI checks the new
                    // count. For example, 4 categories hide both views, while an empty list shows
                    // the description view.
                    bestPriceRunningPageAdapter?.updateCategory(state.categories)
                    updateUI(false)
                }
            }
        }
    }

    private fun updateUI(isLoading: Boolean) {
        // The loading view shows only while loading with zero pages, so a reload keeps existing
        // pages visible. The description view shows after a failure or an empty result, as long as
        // no pages exist.
        view!!.findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && bestPriceRunningPageAdapter?.itemCount.default == 0)
        view!!.findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && bestPriceRunningPageAdapter?.itemCount.default == 0)
    }

    private fun initTabLayout() {
        bestPriceRunningPageAdapter = BestPriceRunningPageAdapter(this)
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceRunning).adapter = bestPriceRunningPageAdapter
        // Keeps up to 3 pages on each side of the current one alive instead of recreating them.
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceRunning).offscreenPageLimit = 3
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceRunning).isUserInputEnabled = true
        view!!.findViewById<TabLayout>(R.id.tlBestPriceRunning).addOnTabSelectedListener(onTabSelectedListener)
        // The mediator rebuilds the tabs whenever the adapter's data changes. Each position below
        // the item count gets the custom tab layout, with that category's name as its title.
        TabLayoutMediator(
            view!!.findViewById<TabLayout>(R.id.tlBestPriceRunning),
            view!!.findViewById<ViewPager2>(R.id.vpBestPriceRunning),
        ) { tab, pos ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            val title = tab.customView?.findViewById<TextView>(R.id.title)
            title?.text = bestPriceRunningPageAdapter?.items?.get(pos)?.name
        }.attach()
    }

    private val onTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // A selected title becomes semi-bold in colorGrayCod, and an unselected one returns to
            // regular weight in colorSilver. Tabs without the custom title view are left unstyled.
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
                val title = selectedTab.customView?.findViewById<TextView>(R.id.title)
                if (title != null) {
                    title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                    title.typeface = typeface
                }
            }

            override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
                val title = unselectedTab.customView?.findViewById<TextView>(R.id.title)
                if (title != null) {
                    title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                    title.typeface = typeface
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
}

/*
 * Hosts the bBook store screen: a two-page ViewPager2 fed by StorePageAdapter, linked to a
 * TabLayout through TabLayoutMediator. Swiping is turned off, so pages change only through the
 * tabs. A tab listener restyles each custom tab view as it is selected or unselected, and
 * onViewCreated asks the activity-scoped ViewModel to load templates.
 */
package com.dalvivo.modules.bbook

import com.dalvivo.modules.base.BaseCommunityFragment
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BBookStoreContainerFragment : BaseCommunityFragment() {
    override fun layoutId(): Int = R.layout.fragment_bbook_store_container

    /**
     * Scoped to the activity, so it outlives this fragment and is the same instance for any
     * fragment in that activity that obtains it the same way.
     */
    private val viewModel: BbookStoreViewModel by activityViewModels()

    private lateinit var pageAdapter: StorePageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given this fragment, so its pages are child fragments bound to this
        // fragment's lifecycle.
        pageAdapter = StorePageAdapter(this)

        requireView().findViewById<ViewPager2>(R.id.containerPager).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pageAdapter
        }

        // Disables swiping, so the page moves only when a tab is clicked and the mediator scrolls
        // the pager.
        requireView().findViewById<ViewPager2>(R.id.containerPager).isUserInputEnabled = false

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // The selection listener is registered before the mediator attaches, so it also sees the
        // selection made when the mediator fills the tabs.
        initTabs()

        // Runs on every view creation, so recreating the view starts a fresh load; results arrive
        // through templateState.
        viewModel.getTemplates()
    }

    private fun initTabs() {
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)

        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.containerPager)
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_item_underline_header)

            tab.customView?.findViewById<TextView>(com.bidu.R.id.title)?.apply {
                text = getTabTitle(position)
            }
        }.attach()
    }

    /**
     * Position 0 maps to the template title and every other position to the downloaded title,
     * matching StorePageAdapter's page order.
     */
    private fun getTabTitle(position: Int): String {
        return if (position == 0) getString(R.string.bbook_template)
        else getString(R.string.bbook_downloaded)
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val title = selectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            // Selection shows the background view and makes the title bold and black with 20dp
            // horizontal padding; onTabUnselected reverses each of these.
            selectedTab.customView?.findViewById<View>(R.id.background)?.show()

            title?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                setTypeface(null, Typeface.BOLD)
                setPadding(
                    dpToPx(20f, requireContext()),
                    0,
                    dpToPx(20f, requireContext()),
                    0
                )
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val title = unselectedTab.customView?.findViewById<TextView>(com.bidu.R.id.title)
            unselectedTab.customView?.findViewById<View>(R.id.background)?.hide()

            title?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreyFrench))
                setTypeface(null, Typeface.NORMAL)
                setPadding(0, 0, 0, 0)
            }
        }
    }
}

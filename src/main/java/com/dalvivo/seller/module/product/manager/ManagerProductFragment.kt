/*
 * Builds the product management screen: on view creation it colours the status bar, styles the
 * add-product label, binds the tab pager and wires the navigation clicks. Tabs and pages both come
 * from ProductManagerPagerAdapter. TabLayoutMediator gives each tab a custom view, and the title
 * text in that view is restyled bold or regular as tabs are selected and unselected. The filter
 * icon opens a dialog, and the filter it applies is forwarded to a search screen as an intent
 * extra.
 */
package com.dalvivo.seller.module.product.manager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.product.filter.FilterSearchDialog
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.module.product.search.SearchByFilterProductFragment
import com.dalvivo.seller.module.product.search.SearchProductFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_manager_product.view.*

@AndroidEntryPoint
class ManagerProductFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    override fun layoutId() = R.layout.fragment_manager_product

    // Created lazily on its first access in initTabLayout, with the host activity, so the pages
    // belong to the activity's fragment manager and lifecycle.
    private val pagerAdapter: ProductManagerPagerAdapter by lazy {
        ProductManagerPagerAdapter(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().tvAddProduct.applyGradientColorPink()
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    private fun setEventListener() {
        requireView().ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().viewAddProduct.setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), CreateProductFragment::class.java))
        }

        requireView().ivSearch.setOnClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), SearchProductFragment::class.java))
        }
        requireView().ivFilter.setOnClickListener {
            // A new dialog is built on every tap, so no filter state is kept here between
            // openings.
            val filterSearchDialog = FilterSearchDialog(filterSearchListener = object : FilterSearchDialog.FilterSearchListener {
                override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                    val intent = IntentActivity.getIntent(requireContext(), SearchByFilterProductFragment::class.java)
                    // The receiving screen must read the model under this same key, and the model
                    // type must be Parcelable or Serializable to match a putExtra overload.
                    intent.putExtra("extra-list-filter", filterSearchProductModel)
                    startActivity(intent)
                }

                // Resetting the filter does nothing on this screen.
                override fun onResetFilter() {
                }
            })
            filterSearchDialog.show(childFragmentManager, "FilterSearchDialog")
        }
    }

    // Restyles only the TextView with id title inside the custom views set by the mediator; tabs
    // with no custom view or no such TextView are left as they are.
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val tabFontBold = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.findViewById<TextView>(R.id.title)?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                it.typeface = tabFontBold
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val tabFontRegular = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.findViewById<TextView>(R.id.title)?.let {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                it.typeface = tabFontRegular
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    private fun initTabLayout() {
        requireView().vpProductManager.adapter = pagerAdapter
        // With six tab types this is 6 / 2 = 3 pages kept alive on each side of the current page.
        requireView().vpProductManager.offscreenPageLimit = pagerAdapter.itemCount / 2
        requireView().tlProductManager.addOnTabSelectedListener(onTabSelectedListener)
        // For each position the mediator inflates the shared custom tab layout and takes its title
        // from TabType, which supplies the TextView that onTabSelectedListener restyles.
        TabLayoutMediator(requireView().tlProductManager, requireView().vpProductManager) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.text =
                getString(ProductManagerPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()
    }

    private fun registerViewModelObs() {
    }
}

/*
 * Screen that shows the seller's discounts in a tabbed pager and opens discount creation. On view
 * creation it styles the status bar, binds the pager adapter, links the tab strip to the pager
 * with a custom title view per tab and wires the back and create buttons. A tab listener restyles
 * titles as the selection changes, using a bold dark title for the chosen tab and a regular light
 * one for the others.
 */
package com.dalvivo.seller.module.discount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.module.discount.create.CreateDiscountActivity
import kotlinx.android.synthetic.main.fragment_manager_discount.*

class ManagerDiscountFragment : BaseBiDuFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_manager_discount
    }

    // Lazy, so the adapter is first built when initTabLayout assigns it, and it is tied to the
    // hosting activity.
    private val pagerAdapter: ManagerDiscountPagerAdapter by lazy {
        ManagerDiscountPagerAdapter(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initTabLayout()
        setEventListener()
        tvCreateDiscount.applyGradientColorPink()

    }

    private fun initTabLayout() {
        vpDiscountManager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so tab pages are not
        // recreated on each swipe.
        vpDiscountManager.offscreenPageLimit = 3
        // Added before the mediator is attached, so the selection made during attach can already
        // restyle a title.
        tlDiscountManager.addOnTabSelectedListener(onTabSelectedListener)
        // Each tab gets the custom layout, and its title text comes from the TabType for that
        // position, so the tab order follows TabType.getTabByPosition.
        TabLayoutMediator(tlDiscountManager, vpDiscountManager) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            val tvTitle: TextView? =
                tab.customView?.findViewById(R.id.title)
            tvTitle?.text =
                getString(ManagerDiscountPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()

    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
            // Both title lookups are nullable, so a tab without the custom view or title is left
            // unchanged rather than failing.
            selectedTab.customView?.findViewById<TextView?>(R.id.title).apply {
                this?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                this?.typeface = boldFont
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val regularFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.findViewById<TextView?>(R.id.title).apply {
                this?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                this?.typeface = regularFont
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            //no-op
        }

    }

    private fun setEventListener() {
        ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Opens CreateDiscountActivity with the fragment's context.
        viewCreateDiscount.setOnDelayClickListener {
            CreateDiscountActivity.startActivity(context)
        }
    }

}

/*
 * Shows a rating manager screen with one tab and one page for each RatingTabType. It sets a white
 * status bar, wires the back arrow and builds the pager. TabLayoutMediator links the tab strip to
 * the pager and gives each tab a custom view, and a selection listener recolours that view's
 * title. open() is the entry point: it starts IntentActivity with this fragment class.
 */
package com.dalvivo.ecommerce.module.review_manager

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileRatingFragment: com.dalvivo.core.ui.BaseFragment() {

    private val viewModel: ProfileRatingViewModel by activityViewModels()

    /**
     * Built with the activity, so the pages are managed by the activity's fragment manager and
     * lifecycle rather than this fragment's.
     */
    private val profileRatingPagerAdapter: ProfileRatingPagerAdapter by lazy {
        ProfileRatingPagerAdapter(requireActivity())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_profile_rating
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initPager()

        requireView().findViewById<AppCompatImageView>(R.id.ivBack)?.run {
            // Goes through the back dispatcher, so any back callbacks registered in the activity
            // still run.
            setOnDelayClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun initPager() {
        requireView().findViewById<ViewPager2>(R.id.vpRatingPage).adapter = profileRatingPagerAdapter
        // Keeps one neighbouring page on each side alive, so switching tabs does not rebuild the
        // adjacent list.
        requireView().findViewById<ViewPager2>(R.id.vpRatingPage).offscreenPageLimit = 1
        // Added before the mediator is attached, so it is already listening when the tabs are
        // created and selected.
        requireView().findViewById<TabLayout>(R.id.tlRatingPage)
            .addOnTabSelectedListener(onTabSelectedListener)

        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tlRatingPage),
            requireView().findViewById<ViewPager2>(R.id.vpRatingPage)
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.run {
                // The title comes from the same position-to-type mapping, so tab order must match
                // the pager adapter's page order.
                text = getString(RatingTabType.getTabByPosition(position).nameRes)
                    .capitalizeAllWords()
            }
        }.attach()
    }

    /**
     * A property, so it is created when the fragment is constructed and exists before initPager
     * uses it.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        // Both states set the same font and differ only in colour: dark grey when selected, silver
        // when not.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val semiBoldFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            tab.customView?.findViewById<TextView>(R.id.title)?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                this.typeface = semiBoldFont
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val semiBoldFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            tab.customView?.findViewById<TextView>(R.id.title)?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                this.typeface = semiBoldFont
            }
        }
    }

    companion object {
        /**
         * The host activity picks the fragment from the class passed in the intent.
         */
        fun open(context: Context) {
            context.startActivity(IntentActivity.getIntent(context, ProfileRatingFragment::class.java))
        }
    }
}

/*
 * Shows an order's reviews as a two-page pager under a tab strip and starts loading that order's
 * feedback through a view model scoped to the host activity. onViewCreated sets up the status bar,
 * the back and home buttons, and the pager and tabs through initTabLayout. It then passes the
 * order id from the arguments to the view model and, in edit mode, opens the second page. That
 * page switch must come after initTabLayout, because only then does the pager have its adapter.
 * onTabSelectedListener restyles the custom title view that the mediator puts on each tab.
 */
package com.dalvivo.seller.module.review.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.seller.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewReviewOrderFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_IS_EDIT_FEEDBACK = "extra_edit_feedback"
    }

    /**
     * Scoped to the host activity rather than this fragment, so the instance outlives the
     * fragment. Any fragment of the same activity that uses activityViewModels gets this same
     * instance.
     */
    private val viewModel by activityViewModels<ViewReviewOrderViewModel>()

    /**
     * Read once, on first access; null when the fragment has no arguments or the key is absent.
     */
    private val orderId: String? by lazy { arguments?.getString(EXTRA_ORDER_ID) }
    /**
     * Null only when there are no arguments at all; a missing key gives false.
     */
    private val isEditFeedback: Boolean? by lazy { arguments?.getBoolean(EXTRA_IS_EDIT_FEEDBACK, false) }

    private val orderReviewPagerAdapter by lazy {
        ViewReviewOrderPagerAdapter(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_view_review_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnDelayClickListener {
            activity?.finish()
        }

        val tvNavigateHome = requireView().findViewById<AppCompatTextView>(R.id.tvNavigateHome)
        tvNavigateHome.setOnDelayClickListener {
            val intent = DeepLinkInApp.getIntentDeepLink("home")
            // Assigning with = replaces any flags the deep-link intent already carried, leaving
            // only FLAG_ACTIVITY_CLEAR_TOP.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        initTabLayout()

        // With no order id, setUpOrderId is never called, so no feedback request starts from here.
        orderId?.let {
            viewModel.setUpOrderId(it)
        }

        // The null case counts as not editing; index 1 is the page that createFragment builds for
        // any position other than 0.
        if (isEditFeedback == true) {
            requireView().findViewById<ViewPager2>(R.id.vpOrderReview).currentItem = 1
        }
    }

    private fun initTabLayout() {
        val vpOrderReview = requireView().findViewById<ViewPager2>(R.id.vpOrderReview)
        // With only two pages, a limit of 1 keeps the page next to the current one created as
        // well.
        vpOrderReview.offscreenPageLimit = 1
        vpOrderReview.adapter = orderReviewPagerAdapter
        // Swiping is off, so pages change only through tab taps or by setting currentItem in code.
        vpOrderReview.isUserInputEnabled = false
        // ViewPager2 hosts its pages in an inner RecyclerView
        val child = vpOrderReview.getChildAt(0) as RecyclerView
        child.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        val tlOrderReview = requireView().findViewById<TabLayout>(R.id.tlOrderReview)
        // The listener only restyles a tab's custom title view; tabs without that view are left as
        // they are.
        tlOrderReview.addOnTabSelectedListener(onTabSelectedListener)

        TabLayoutMediator(
            requireView().findViewById(R.id.tlOrderReview),
            requireView().findViewById(R.id.vpOrderReview),
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            // Each tab gets the custom layout, and its title comes from the adapter's getTitle for
            // the same position.
            tab.customView?.apply {
                findViewById<TextView>(R.id.title)?.apply {
                    text = getString(orderReviewPagerAdapter.getTitle(position))
                }
            }
        }.attach()
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // The selected tab's title becomes bold and dark; onTabUnselected puts it back to regular
        // and light.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            tab.customView?.apply {
                findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorGrayCod)
                    )
                    typeface = boldFont
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val regularFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            tab.customView?.apply {
                findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorSilver)
                    )
                    typeface = regularFont
                }
            }
        }

        // Tapping the current tab again changes nothing.
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}

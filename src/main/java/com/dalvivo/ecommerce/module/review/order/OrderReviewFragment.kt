/*
 * Shows an order's reviews as two swipeable tabs, one for the shop review and one for the buyer
 * review, and wires the back and home buttons. On view creation it styles the status bar and
 * builds the pager and tab strip from OrderReviewPagerAdapter. It then passes the order id from
 * the arguments to the activity-scoped OrderReviewViewModel, which starts loading the feedback.
 * When the buyer-review argument is true, the pager opens on the second tab.
 */
package com.dalvivo.ecommerce.module.review.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderReviewFragment : BaseFragment() {

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val IS_BUYER_REVIEW = "is_buyer_review"
    }

    /**
     * Scoped to the host activity, so other fragments in that activity that request this type get
     * this same instance and its LiveData.
     */
    private val viewModel by activityViewModels<OrderReviewViewModel>()
    private val orderId: String? by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }
    private val orderReviewPagerAdapter: OrderReviewPagerAdapter by lazy {
        // The adapter needs a non-null String, so the nullable argument goes through getDefault
        // first. The lazy adapter is built once and is also used by the tab title callback.
        OrderReviewPagerAdapter(orderId.getDefault(), this)
    }
    /**
     * Read untyped, so the check in onViewCreated opens the buyer tab only when the stored value
     * is the Boolean true. A missing argument or a value of any other type leaves the first tab
     * showing.
     */
    private val isBuyerReview: Any? by lazy {
        arguments?.get(IS_BUYER_REVIEW)
    }

    override fun layoutId(): Int = R.layout.fragment_order_review
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initTabLayout()
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvNavigateHome).setOnDelayClickListener {
            val openShopee = DeepLinkInApp.getIntentDeepLink("home")
            // Assigning the flags replaces any flags the deep-link intent already had, leaving
            // only CLEAR_TOP.
            openShopee.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(openShopee)
        }
        // This runs on every view creation, so each recreated view starts a new forced fetch.
        viewModel.setUpOrderId(orderId)
        if (isBuyerReview == true) requireView().findViewById<ViewPager2>(R.id.vpOrderReview).setCurrentItem(1)
    }

    private fun initTabLayout() {
        requireView().findViewById<ViewPager2>(R.id.vpOrderReview).adapter = orderReviewPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.vpOrderReview).offscreenPageLimit = 1
        requireView().findViewById<TabLayout>(R.id.tlOrderReview).addOnTabSelectedListener(onTabSelectedListener)
        // Each tab gets an inflated custom view whose title is the adapter's string resource for
        // that position. The listener below styles only this custom title.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tlOrderReview), requireView().findViewById<ViewPager2>(R.id.vpOrderReview)) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.let { tv -> tv.setText(getString(orderReviewPagerAdapter.getTitle(position))) }
        }.attach()
    }

    /**
     * A selected title becomes bold in colorGrayCod and an unselected one returns to regular in
     * colorSilver. Reselecting a tab changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_bold)
            selectedTab.customView?.findViewById<TextView>(R.id.title)?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = boldFont
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val regularFont = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
            unselectedTab.customView?.findViewById<TextView>(R.id.title)?.run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = regularFont
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}

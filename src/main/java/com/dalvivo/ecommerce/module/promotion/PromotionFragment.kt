/*
 * Shows the promotion screen: a toolbar with back, cart and search buttons above a tab strip and
 * ViewPager2 paged by PromotionPageAdapter. When the view is created, the fragment sends a
 * list-view tracking event, builds the tabs, wires the click listeners and subscribes to
 * PromotionViewModel. Clicks on the cart go through the view model, and the fragment reacts to its
 * LiveData by opening login, opening the cart screen or updating the badge. The cart count is
 * requested again on every resume, so the badge is refreshed after returning from other screens.
 */
package com.dalvivo.ecommerce.module.promotion

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromotionFragment : BaseFragment() {

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel : PromotionViewModel by viewModels()
    private val promotionPageAdapter by lazy { PromotionPageAdapter(this) }

    override fun layoutId(): Int = R.layout.fragment_promotion

    /**
     * The observers are registered after the listeners, but all of it runs before the first
     * onResume, so the cart count result always finds an observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        onTrackingListView()
        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * Runs on each return to the screen, such as coming back from the cart or search activities,
     * so the badge count is refetched.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getCartNumber()
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // The cart is not opened directly; the view model answers through navigationScreenObs or
        // authenticationObs, which are handled in registerViewModelObs.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
    }

    private fun registerViewModelObs() {
        // All observers use viewLifecycleOwner, so they stop delivering once the view is destroyed
        // and are not registered twice when the view is recreated.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {}
            }
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when(it) {
                is PromotionViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }

                else -> {}
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    private fun initTabLayout() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlPromotion)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vpPromotion)

        viewPager.adapter = promotionPageAdapter
        // With two tabs, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
        // the other page.
        viewPager.offscreenPageLimit = 2

        (viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        // Each tab title comes from TabType at the same position, so tab order depends on the enum
        // order matching the pages the adapter creates.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(PromotionPageAdapter.TabType.getTabByPosition(position).tabNameRes)
        }.attach()
    }

    private fun displayBadgeCart(number : Int) {
        val badgeCartView = requireView().findViewById<BadgeImageView>(R.id.ivCart)
        // Zero or a negative count hides the badge, and then the old count is left unchanged; for
        // example 3 shows the badge with 3, while 0 only hides it.
        badgeCartView.setShow(number > 0)
        if (number > 0) {
            badgeCartView.setCount(number)
        }
    }

    private fun onTrackingListView() {
        // Sent once each time the view is created, with content type "promotion" and an empty
        // content list.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_list_view",
                mapOf("af_content_type" to "promotion", "af_content_list" to listOf<Any>())
            )
        )
    }
}

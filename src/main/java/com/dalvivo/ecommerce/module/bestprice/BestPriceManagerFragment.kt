/*
 * Runs a two-tab screen: a ViewPager2 gets its pages from BestPriceManagerPageAdapter, and
 * TabLayoutMediator takes each tab title from the adapter's TabType for that position. A toolbar
 * has back, cart and search buttons. The cart badge count comes from BestPriceManagerViewModel.
 * onResume asks the view model to reload the count, and the observer registered in onViewCreated
 * redraws the badge whenever that LiveData emits. Each setup helper finds its views through view,
 * so the helpers run from onViewCreated and not earlier.
 */
package com.dalvivo.ecommerce.module.bestprice

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BestPriceManagerFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref

    /**
     * viewModels() ties the view model to this fragment, so it and its last cart count outlive
     * configuration changes.
     */
    private val viewModel: BestPriceManagerViewModel by viewModels()

    /**
     * lazy builds the adapter once per fragment instance and reuses it if the view is rebuilt.
     */
    private val bestPriceManagerPageAdapter: BestPriceManagerPageAdapter by lazy {
        BestPriceManagerPageAdapter(this)
    }

    override fun layoutId(): Int = R.layout.fragment_best_price_manager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initTabLayout()
        setEventListener()
        registerViewModelObs()
    }

    /**
     * The count is reloaded every time the screen comes back to the front, for example after the
     * user returns from the cart screen with a changed cart.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getBadgeNumberCart()
    }

    private fun setEventListener() {
        view!!.findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener { activity?.onBackPressed() }
        view!!.findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The cart screen needs a logged-in user; anyone else is sent to openLogin instead.
            if (userPref.isLogged()) {
                startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
            } else {
                openLogin()
            }
        }

        view!!.findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
    }

    private fun registerViewModelObs() {
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed, so a
        // rebuilt view does not stack duplicate observers.
        viewModel.getCartNumberObs.observe(
            viewLifecycleOwner,
            {
                displayBadgeCart(it)
            }
        )
    }

    private fun initTabLayout() {
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceManager).adapter = bestPriceManagerPageAdapter
        // There are only two tabs, so a limit of 2 keeps both pages alive while the user switches
        // between them.
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceManager).offscreenPageLimit = 2
        // Swiping is turned off, so pages change only when a tab is tapped through the mediator.
        view!!.findViewById<ViewPager2>(R.id.vpBestPriceManager).isUserInputEnabled = false
        // ViewPager2's first child is its internal RecyclerView, and its overscroll effect is
        // turned off here.
        with(view!!.findViewById<ViewPager2>(R.id.vpBestPriceManager).getChildAt(0) as RecyclerView) {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // The mediator calls the lambda once per position, and the position maps to TabType by
        // ordinal; for example, position 1 becomes UP_COMING and its up_comming string.
        TabLayoutMediator(
            view!!.findViewById<TabLayout>(R.id.tlBestPriceManager),
            view!!.findViewById<ViewPager2>(R.id.vpBestPriceManager)
        ) { tab, pos ->
            tab.text = getString(BestPriceManagerPageAdapter.TabType.getTabByPosition(pos).tabNameRes)
        }.attach()
    }

    /**
     * The badge is hidden when the count is 0 or less, and the number is set only when it is
     * positive; for example, 3 shows a badge reading 3, and 0 hides it.
     */
    private fun displayBadgeCart(cartCount: Int) {
        view!!.findViewById<BadgeImageView>(R.id.ivCart).setShow(cartCount > 0)
        if (cartCount > 0) {
            view!!.findViewById<BadgeImageView>(R.id.ivCart).setCount(cartCount)
        }
    }
}

/*
 * Shows a category shop screen: a tab strip bound to a non-swipeable ViewPager2, plus back, search
 * and cart buttons in a toolbar. onViewCreated builds the tabs, wires the clicks, then observes an
 * activity-scoped CategoryShopViewModel. Clicks only ask that view model to navigate. Its
 * navigationObs events are turned into activities through IntentActivity, and its cart count
 * drives the cart badge. The count is fetched again on every onResume.
 */
package com.dalvivo.ecommerce.module.home.shopcategory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CategoryShopFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref
    /**
     * Scoped to the host activity, so this instance outlives the fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val viewModel: CategoryShopViewModel by activityViewModels()

    /**
     * A new adapter for each view that initTabLayout sets up, so a re-created view never gets the
     * adapter of an earlier pager. Its pages live in this fragment's child fragment manager and
     * follow the view's lifecycle.
     */
    private val categoryShopPagerAdapter
        get() = CategoryShopPagerAdapter(this)

    /**
     * Restyles the title inside each tab's custom view: semi-bold and dark when selected, regular
     * and light when unselected. It depends on the custom view that the TabLayoutMediator callback
     * sets; if that view or its title is absent, the safe calls skip the styling.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val font1 = ResourcesCompat.getFont(
                requireContext(),
                R.font.lexend_semi_bold
            )
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))
                typeface = font1
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val font1 = ResourcesCompat.getFont(
                requireContext(),
                R.font.lexend_regular
            )
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSilver))
                typeface = font1
            }
        }

        // Reselecting a tab leaves its style unchanged.
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_category_shop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the pager and tabs before the observers are registered.
        initTabLayout()
        initEventListener()
        registerViewModelObs()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume updates the badge after cart changes made on other screens,
        // such as the cart activity started from this fragment.
        viewModel.getBadgeNumberCart()
    }

    private fun registerViewModelObs() {
        // Both observers use viewLifecycleOwner, so a re-created view registers fresh observers
        // and the old ones stop with the destroyed view.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner, {
            displayBadgeCart(it)
        })

        viewModel.navigationObs.observe(viewLifecycleOwner, { eventState ->
            when (eventState) {
                is CategoryShopViewModel.NavigationState.Cart -> {
                    val intent =
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    startActivity(intent)
                }
                is CategoryShopViewModel.NavigationState.Search -> {
                    val intent = IntentActivity.getIntent(
                        requireContext(),
                        InputSearchProductV2Fragment::class.java,
                        Bundle().apply {
                            // Search is opened with this boolean extra set to true in the Bundle
                            // passed to IntentActivity.getIntent.
                            putBoolean("extra-only-shop", true)
                        }
                    )
                    startActivity(intent)
                }
            }
        })
    }

    private fun initEventListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnDelayClickListener {
            // Back is routed through the activity's back dispatcher, so any registered back
            // callbacks run first; it does nothing if the fragment is detached.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            // The click only notifies the view model; the actual screen change happens when
            // navigationObs emits Search.
            viewModel.navigateToSearch()
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigateToCart()
        }
    }

    private fun initTabLayout() {
        // The adapter property builds a new instance on every read, so it is read exactly once
        // here per view.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = categoryShopPagerAdapter
        // Keeps one page on each side of the current page created.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        // Swiping is disabled, so pages change only by tapping tabs.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        // Added before the mediator attaches, so it is already in place when attach fills and
        // selects the tabs.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(onTabSelectedListener)
        // The mediator creates one tab per adapter page. For each position it inflates the custom
        // tab layout and sets the title from TabType.getTabByPosition(position).tabNameRes, so tab
        // order follows TabType's positions.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager)
        ) { tab, position ->
            tab.setCustomView(R.layout.view_custom_tab_layout)
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                text =
                    getString(CategoryShopPagerAdapter.TabType.getTabByPosition(position).tabNameRes)
            }
        }.attach()
    }

    private fun displayBadgeCart(count: Int) {
        // A count of 3 shows the badge with 3. A count of 0 or less hides it without changing the
        // number it last held.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }


}
